/*
 * A PDF page fragment that leaves component setup empty and uses the parent's behavior for
 * activity creation, PDF setup and view setup. It decrypts the loaded document with the page's
 * edition GUID as the key. On orientation changes it sets the view control to single-page
 * presentation, with fit-page or fit-width view mode chosen by isFitToWidth.
 */
package com.sollario.reader_sdk.fragment.page.edition.pdf;

import android.os.Bundle;
import android.view.View;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.pdftron.pdf.PDFDoc;
import com.pdftron.pdf.PDFViewCtrl;

public class PSPdfPageFragment extends PdfPageFragment {
    private static final String TAG = "PSPdfPageFragment";

    //***** Overrides ********//
    @Override
    public void setupComponents(){
        // Deliberately does nothing
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setupPdf() {
        super.setupPdf();
    }

    @Override
    public void setupViews(View view) {
        super.setupViews(view);
    }

    @Override
    public boolean decrypt() {
        // The edition GUID of the current page is passed in as the keyDate argument.
        return decryptPdfDoc(mPdfDoc, ((BaseReaderPage)mContent).getEditionGuid());
    }

    @Override
    public boolean decryptPdfDoc(PDFDoc pdfDoc, String keyDate) {
        // Decrypts the fragment's mPdfDoc through the reader manager's encryption manager and
        // returns that call's result unchanged.
        return mReaderManager.getEncryptionManager().decryptPdf(mPdfDoc, keyDate);
    }

    @Override
    public void updateOrientation() {
        // If the view control does not exist yet, nothing changes.
        if(mPdfViewCtrl != null){
            if(!isFitToWidth()){
                mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
            }else{
                mPdfViewCtrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_WIDTH);
            }
            // Presentation mode is set to SINGLE whichever view mode was chosen.
            mPdfViewCtrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.SINGLE);
        }
    }

}
