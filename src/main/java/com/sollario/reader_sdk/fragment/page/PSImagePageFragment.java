/*
 * Concrete EditionPageFragment subclass that supplies the hooks the base page-loading flow calls:
 * layout id, view setup, content endpoint, component and overlay setup, decryption, rendering of
 * fetched content or a file, and printing. It keeps no state of its own that these overrides read
 * or write, so its behaviour is what each override returns.
 */
package com.sollario.reader_sdk.fragment.page;

import android.view.View;
import android.widget.ImageView;

import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.IOverlayLoader;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;

import java.io.File;

public class PSImagePageFragment extends EditionPageFragment {

    private ImageView mImageView;

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void setupViews(View root) {

    }

    @Override
    public void loadContent() {

    }

    @Override
    public String getContentEndpoint(BaseContent contentObject) {
        return null;
    }

    @Override
    public void setupComponents() {

    }

    @Override
    public IOverlayLoader getOverlayLoader() {
        return null;
    }

    @Override
    public void loadOverlays() {

    }

    /**
     * Returns true unconditionally, without reading any content or file.
     */
    @Override
    public boolean decrypt() {
        return true;
    }

    @Override
    public void loadPageContent(SimpleContent<?> content) {

    }

    @Override
    public void loadPageContent(File file) {

    }

    @Override
    public void printPage() {

    }
}
