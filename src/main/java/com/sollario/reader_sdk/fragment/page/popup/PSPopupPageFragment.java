package com.sollario.reader_sdk.fragment.page.popup;

public class PSPopupPageFragment extends PopupPageFragment {

    /***** Overridden Methods ******/
    @Override
    public boolean decrypt(){
        return true;//Don't need to decrypt these!
    }
}
