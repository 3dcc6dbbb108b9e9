/*
 * Declares loading an image from a path into an ImageView, with optional ImageOptions and an
 * optional listener typed to ByteContent, plus tinting an ImageView with a color. The four
 * loadImage overloads cover each combination of options and listener.
 */
package com.sollario.reader_sdk.component.images;

import android.widget.ImageView;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ByteContent;

public interface IImageManager {
    void loadImage(ImageView imageView, String path);
    void loadImage(ImageView imageView, String path, ImageOptions options);
    void loadImage(ImageView imageView, String path, IContentManager.IContentListener<ByteContent> contentListener);
    void loadImage(ImageView imageView, String path, ImageOptions options, IContentManager.IContentListener<ByteContent> contentListener);

    void tint(ImageView imageView, int color);
}
