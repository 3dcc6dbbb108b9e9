/*
 * Filters the list fragment's m adapter from SearchView text events: a non-empty change or a
 * submit switches search mode on and filters by that text, while clearing the text calls the
 * fragment's static a instead. Nothing happens while m is null.
 */
package app.consent.ui.dialogs;

import androidx.appcompat.widget.SearchView;

import com.onetrust.otpublishers.headless.UI.fragment.OTSDKListFragment;

import consent.sdk.internal.core.common.StringUtils;
import consent.sdk.internal.core.ui.adapter.SearchableAdapter;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final OTSDKListFragment fragment;

    public SearchQueryListener(OTSDKListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (fragment.m != null) {
            if (StringUtils.isNullOrEmpty(newText)) {
                OTSDKListFragment.a(this.fragment);
            } else {
                fragment.m.setSearchMode(true);
                fragment.m.getFilter().filter(newText);
            }
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Null-checked through a local, but the filter call reads the field m again.
        SearchableAdapter searchableAdapter = fragment.m;
        if (searchableAdapter != null) {
            searchableAdapter.setSearchMode(true);
            fragment.m.getFilter().filter(query);
        }
        // False leaves the submit to the SearchView's default action.
        return false;
    }
}
