/*
 * PDF page fragment for the cover, which shows the whole page in facing-cover presentation.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import com.pdftron.pdf.PDFViewCtrl;

public class PSPdfCoverFragment extends PSPdfPageFragment {

    @Override
    public void updateOrientation() {
        // Before the view control exists, this call changes nothing.
        if (mPdfViewCtrl != null) {
            mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
            mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.FACING_COVER);
        }
    }
}
