/*
 * Reader activity that picks an overlay or plain layout from the settings, opens the page browser
 * on OPEN_PAGEBROWSER, and turns page browser visibility changes into BLOCK_READER_TOUCH
 * notifications so reader touches are blocked while the browser shows. On destroy it clears the
 * ActionUtils intercept callback.
 */
package com.sollario.reader_sdk.activity.reader;

import android.util.Log;
import android.view.View;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.misc.ActionStateHolder;
import com.pdftron.pdf.utils.ActionUtils;

import java.util.HashMap;

public class PSReaderContainerActivity extends ReaderContainerActivity {

    private static final String TAG = PSReaderContainerActivity.class.getSimpleName();

    @Override
    public int getLayout() {
        // Same rule as the popup activity: no settings or overlay mode gives the overlay layout.
        if ((getConfigSettings() == null) || getConfigSettings().navbarOverlayMode == true) {
            return R.layout.psreader_container_activity_overlay;
        } else {
            return R.layout.psreader_container_activity;
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared on the shared ActionUtils instance before the base teardown, so
        // it holds no callback past this activity's destroy.
        ActionUtils.getInstance().setActionInterceptCallback(null);
        super.onDestroy();
    }

    @Override
    public boolean handleAction(Action action) {
        try {
            // A null action throws here; the exception is printed and the null action still
            // reaches the base handler.
            Log.d(TAG, "Action: " + action.getName());
            switch (action.getName()) {
                case OPEN_PAGEBROWSER:
                    // Consumed even when there is no reader fragment to show the browser.
                    showPageBrowser();
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.handleAction(action);
    }

    @Override
    protected ActionStateHolder handlePageBrowserVisibilityChange(Action action, HashMap<Action.ActionParam, Object> params) {
        if (params != null) {
            try {
                Object objVis = params.get(Action.ActionParam.VISIBILITY);
                // VISIBLE sends FLAG true (block touches); any other integer, such as GONE, sends
                // false. A missing or non-Integer value sends nothing, and the base handler runs
                // in every case.
                if (objVis instanceof Integer) {
                    int vis = (int) objVis;
                    Action actionNotify = new Action(Action.ActionName.BLOCK_READER_TOUCH, TAG);
                    if (vis == View.VISIBLE) {
                        actionNotify.addParam(Action.ActionParam.FLAG, true);
                    } else {
                        actionNotify.addParam(Action.ActionParam.FLAG, false);
                    }
                    mReaderManager.getActionManager().notify(actionNotify);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.handlePageBrowserVisibilityChange(action, params);
    }

    public void showPageBrowser() {
        try {
            if (mReaderFragment != null) {
                mReaderFragment.showPageBrowser(R.id.pageBrowser_container);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
