/*
 * Passes a SearchView close event to the static a method of the held list fragment.
 */
package app.consent.ui.dialogs;

import androidx.appcompat.widget.SearchView;

import com.onetrust.otpublishers.headless.UI.fragment.OTSDKListFragment;

public class SearchCloseListener implements SearchView.OnCloseListener {

    public final OTSDKListFragment fragment;
    
    public SearchCloseListener(OTSDKListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        OTSDKListFragment.a(this.fragment);
        // Returning false lets the SearchView also run its own default close handling.
        return false;
    }
}
