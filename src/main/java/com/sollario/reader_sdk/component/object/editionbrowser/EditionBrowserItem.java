/*
 * Abstract base holding an edition browser entry's image and label views, both private.
 */
package com.sollario.reader_sdk.component.object.editionbrowser;

import android.widget.ImageView;
import android.widget.TextView;

public abstract class EditionBrowserItem
{
    private ImageView mImage;
    private TextView mLabel;
}
