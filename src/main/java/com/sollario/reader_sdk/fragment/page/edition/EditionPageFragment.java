/*
 * Base for edition page fragments: it holds a dual-page-spread flag, a fit-to-width flag and an
 * edition identifier. setupArguments fills them from the arguments bundle after the superclass has
 * read its own arguments, and getUniqueId then returns the identifier. Subclasses must supply
 * overlay loading, and the page type is fixed to "normal".
 */
package com.sollario.reader_sdk.fragment.page.edition;

import android.os.Bundle;

import com.sollario.reader_sdk.component.object.content.MediaObject;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.IOverlayLoader;
import com.sollario.reader_sdk.fragment.page.PageFragment;

public abstract class EditionPageFragment extends PageFragment {

    private boolean isDualPageSpread;
    private boolean isFitToWidth;
    private String mEditionGuid;

    @Override
    protected String getUniqueId() {
        // This is null until setupArguments has read a bundle that carries the edition key.
        return this.mEditionGuid;
    }

    public boolean isDoublePageSpread() {
        return isDualPageSpread;
    }

    public void setDoublePageSpread(boolean isDualPageSpread) {
        this.isDualPageSpread = isDualPageSpread;
    }

    public boolean isFitToWidth() {
        return isFitToWidth;
    }

    public void setIsFitToWidth(boolean isFitToWidth) {
        this.isFitToWidth = isFitToWidth;
    }

    @Override
    public void setupArguments(Bundle arguments) {
        super.setupArguments(arguments);

        // With a null bundle, all three fields keep their current values.
        if (arguments != null) {
            // A missing key gives false for each flag and null for the identifier.
            boolean isDualPageSpread = arguments.getBoolean("ARG_DOUBLESPREADSPREAD");
            boolean isFitToWidth = arguments.getBoolean("ARG_FIT_TO_WIDTH");
            mEditionGuid = arguments.getString("ARG_EDITIONID");

            setDoublePageSpread(isDualPageSpread);
            setIsFitToWidth(isFitToWidth);
        }
    }

    @Override
    public String getPageType() {
        return "normal";
    }

    public abstract void loadOverlays();

    public abstract IOverlayLoader getOverlayLoader();

    /**
     * This does nothing here, so only subclasses that override it react to media objects.
     */
    public void createClickableRegion(MediaObject mediaObject) {
    }
}
