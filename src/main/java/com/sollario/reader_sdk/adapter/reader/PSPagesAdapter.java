/*
 * Supplies PDF page fragments to the reader's page pager and fills each fragment's argument
 * bundle. The base class's makeFragment decides whether a position is a cover, rear cover, spread
 * or single page. This class answers each of those choices with a new PDF fragment of the matching
 * kind. getItem then takes the fragment from the base class's getItem and attaches the content id
 * or ids, the edition GUID and the fit-to-width and dual-spread flags.
 */
package com.sollario.reader_sdk.adapter.reader;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfCoverFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfDPSPageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfPageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfRearCoverFragment;

import java.util.List;

/**
 * General Adapter for SollaRio Reader Activity.
 *
 * @param <T> The object the adapter uses as the model for content. This must extend
 *            {@link BaseReaderPage}.
 */
public class PSPagesAdapter<T extends BaseReaderPage> extends PagesAdapter<T> {

    /**
     * Log tag, giving "PS_PSPagesAdapter".
     */
    private static final String TAG = "PS_" + PSPagesAdapter.class.getSimpleName();

    public PSPagesAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public PageFragment getCoverPageFragment(List<T> pages) {
        // The page list is ignored here; each call returns a fresh fragment, and its data reaches
        // it only through the bundle built in getItem.
        return new PSPdfCoverFragment();
    }

    @Override
    public PageFragment getDPSPageFragment(List<T> pages) {
        return new PSPdfDPSPageFragment();
    }

    @Override
    public PageFragment getPageFragment(List<T> pages) {
        return new PSPdfPageFragment();
    }

    @Override
    public PageFragment getRearCoverPageFragment(List<T> pages) {
        return new PSPdfRearCoverFragment();
    }

    @Override
    public Fragment getItem(int i) {
        // Whatever arguments this fragment already had are replaced as a whole by the setArguments
        // call below.
        Fragment fragment = super.getItem(i); //this will fetch/create Fragment for you.

        //set arguments for Page
        Bundle args = new Bundle();

        // The outer list is indexed by pager position; each inner list holds the one or two pages
        // shown at that position.
        List<List<T>> data = getContents();
        if (data != null) {
            List<T> pages = data.get(i);

            //Get pageId(s)
            BaseReaderPage page = pages.get(0);
            // Only the first page's id starts the content id, so a null first page means no
            // content id argument at all.
            if (page != null) {
                String pageId = page.getPageId();

                // Only spread fragments append the second page's id, comma-separated; pages "12"
                // and "13" give "12,13".
                if (fragment instanceof PSPdfDPSPageFragment && pages.size() > 1) {
                    final BaseReaderPage dPage = pages.get(1);
                    if (dPage != null) {
                        pageId += "," + dPage.getPageId();
                    }
                }

                // TextUtils.isEmpty treats null and "" alike, so either case logs an error and
                // leaves the key out.
                if (!TextUtils.isEmpty(pageId)) {
                    args.putString("arg_contentId", pageId);
                } else {
                    Log.e(TAG, "missing pageId");
                }
            }
        }


        //Set editionGUID
        ReaderEdition edition = getEdition();
        // A null edition silently omits the edition argument, with no log.
        if (edition != null) {
            String editionGuid = edition.getEditionGuid();
            if (!TextUtils.isEmpty(editionGuid)) {
                args.putString(PagesAdapter.ARG_EDITIONID, editionGuid);
            } else {
                Log.e(TAG, "missing editionGuid");
            }
        }


        //set additional arguments
        args.putBoolean(PagesAdapter.ARG_FIT_TO_WIDTH, getFitToWidth());
        // Both flags are always written, even when the contents or the edition are missing.
        args.putBoolean(PagesAdapter.ARG_DUALPAGESPREAD, isDualPageSpread());

        //once arguments are set, apply to fragment.
        fragment.setArguments(args);

        return fragment;

    }
}
