/*
 * Specialises the edition reader for popup article pages and reads its settings from the article
 * config and the article floating menu config. It builds a PSPopupsAdapter over the flattened page
 * groups and counts pages by the edition's article list. It consumes font-resize and
 * text-to-speech actions itself and passes every other action up. A CustomTTSTalker is created in
 * setupComponents and speaks or stops by popup id; onPause and onDestroy stop whichever id it is
 * currently speaking.
 */
package com.sollario.reader_sdk.fragment.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sollario.reader_sdk.adapter.popups.PSPopupsAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.fragment.page.popup.PopupPageFragment;
import com.sollario.reader_sdk.widget.CustomTTSTalker;

import java.util.HashMap;
import java.util.List;

public class PSPopupsReader<T extends BaseReaderPage> extends PSEditionReader<T> {

    private static final String TAG = "PS_" + PSPopupsReader.class.getSimpleName();
    private CustomTTSTalker customTTSTalker;

    @Override
    public void setupComponents() {
        super.setupComponents();
        try {
            // If construction throws, customTTSTalker stays null, and every later use checks for
            // null first.
            customTTSTalker = new CustomTTSTalker(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadAdapter() {
        if (usable()) {
            // The adapter is replaced only when usable(); otherwise mPagesAdapter keeps whatever
            // value it had.
            mPagesAdapter = new PSPopupsAdapter<>(getChildFragmentManager(), mPageGroups.groupsToList());
        }
    }

    @Override
    public PSConfigGenericReader getConfig() {
        return mReaderManager.getConfigManager().getArticles();
    }

    @Override
    public PSConfigFloatingMenu getConfigFloatingMenu() {
        return mReaderManager.getConfigManager().getArticlesFloatingMenu();
    }

    @Override
    public int getPageCount() {
        // The article count takes precedence. The superclass count is used when there is no
        // content or the article list is null.
        if (hasContent()) {
            List articles = getEdition().getArticles();
            if (articles != null) {
                return articles.size();
            }
        }
        return super.getPageCount();
    }

    @Override
    public void doSharePage(BaseReaderPage page) {
        try {
            if (usable()) {
                String title = getEdition().getDisplayName();
                // The defaults are the edition name and its share link built from the edition id
                // and page number. A displayed PopupPageFragment with a non-null content object
                // replaces both with its own headline and link.
                String url = mReaderManager.getEndpointManager().getShareLink(getEdition().getId(), page.getPageNum()).toString();
                Fragment fragment = mPagesAdapter.getExistingFragment(mViewPager.getCurrentItem());
                if (fragment instanceof PopupPageFragment) {
                    PopupContentObject object = ((PopupPageFragment) fragment).getPopupContentObject();
                    if (object != null) {
                        // For example, a headline "Rates rise" gives the title "Share: Rates
                        // rise".
                        title = "Share: " + object.getHeadline();
                        url = object.getShareLink();
                    }
                }
                mReaderManager.getSharingManager()
                        .share(getActivity(), title, "", url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            Action.ActionName name = action.getName();
            final HashMap<Action.ActionParam, Object> params = action.getParams();
            boolean isParams = params != null;
            PSConfigItemState.ITEM_STATE state = PSConfigItemState.ITEM_STATE.DEFAULT;
            if (isParams) {
                state = (PSConfigItemState.ITEM_STATE) params.get(Action.ActionParam.STATE);
            }

            // Only FONT_RESIZE and the two TTS actions are consumed here and return true. A null
            // action and every other name fall through to the superclass.
            switch (name) {
                case FONT_RESIZE:
                    adjustFontTextSize();
                    return true;
                case TTS_SPEAK:
                case TTS_STOP:
                    onTTSAction(action.getName(), params);
                    return true;
            }
        }

        return super.handleAction(action);
    }

    public void adjustFontTextSize() {
        try {
            if (usable()) {
                SharedPreferences preferences = getContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // The stored size starts at 100 and grows by 20 on each call. Anything above 160
                // wraps back, so the sequence is 100, 120, 140, 160, then 160 plus 20 gives 180,
                // which exceeds the limit and is stored as 100.
                int fontSize = preferences.getInt("popupfontsize", 100) + 20;
                // commit writes synchronously, so the new value is stored before the visible
                // fragment is told to adjust.
                editor.putInt("popupfontsize",
                        (fontSize <= 160 ? fontSize : 100)).commit();

                // Only the fragment at the pager's current position is told to adjust; other
                // existing fragments are not touched here.
                if (mPagesAdapter != null) {
                    Fragment fragment = mPagesAdapter.getExistingFragment(mViewPager.getCurrentItem());
                    if (fragment instanceof PopupPageFragment) {
                        ((PopupPageFragment) fragment).adjustFontTextSize();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onTTSAction(Action.ActionName name, HashMap<Action.ActionParam, Object> params) {

        if (params != null) {
            try {
                // popupId stays empty when the param is missing or not a String, and both branches
                // below then do nothing.
                String popupId = "";
                Object id = params.get(Action.ActionParam.POPUP_ID);
                if (id instanceof String) {
                    popupId = (String) id;

                }
                switch (name) {
                    case TTS_SPEAK:
                        String speech = "";
                        Object speechObject = params.get(Action.ActionParam.TTS_SPEECH);
                        if (speechObject instanceof String) {
                            speech = (String) speechObject;
                        }
                        // Speech needs a talker, non-empty text and a non-empty popup id;
                        // otherwise the action is silently dropped.
                        if (customTTSTalker != null && !TextUtils.isEmpty(speech)
                                && !TextUtils.isEmpty(popupId)) {
                            customTTSTalker.speakTTS(popupId, speech);
                        }
                        break;
                    case TTS_STOP:
                        // The value is unboxed directly. A missing or non-Boolean value raises an
                        // exception that the catch below absorbs, so nothing is stopped.
                        boolean shutdown = (Boolean) params.get(Action.ActionParam.TTS_BOOLEAN);
                        if (customTTSTalker != null && !TextUtils.isEmpty(popupId)) {
                            customTTSTalker.stopTTS(popupId, shutdown);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        try {
            if (customTTSTalker != null) {
                // On pause the current id is stopped with the shutdown flag false, whereas
                // onDestroy passes true.
                final String ttsId = customTTSTalker.getCurrentId();
                customTTSTalker.stopTTS(ttsId, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The superclass pause always runs after the stop attempt, even if stopping threw.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (customTTSTalker != null) {
                String ttsId = customTTSTalker.getCurrentId();
                customTTSTalker.stopTTS(ttsId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The talker is stopped with the shutdown flag true before the superclass tears down the
        // fragment.
        super.onDestroy();
    }
}
