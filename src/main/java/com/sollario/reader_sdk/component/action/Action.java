/*
 * Action is a Parcelable message with a name, an origin and a map of typed parameters. It can be
 * built directly, restored from a Parcel, or translated from a config action. The config path
 * matches the config name against the names the ActionName constants carry, and copies args whose
 * keys equal ActionParam constant names. writeToParcel and the Parcel constructor must keep the
 * same field order. Only name, origin and params are written, so the force-notify flag and the
 * per-instance config name are lost across a parcel.
 */
package com.sollario.reader_sdk.component.action;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.component.object.config.PSConfigAction;

import java.util.HashMap;
import java.util.Set;

/**
 * Represents an Action to be notified on behalf of the system.
 */
public class Action implements Parcelable {


    /**
     * Stays null when built with the no-arg constructor, a null config action or an empty config
     * name; getConfigName, isSystem and toString dereference it, so a name must be set before they
     * are called.
     */
    private ActionName mName;

    private String mOrigin;

    private HashMap<ActionParam, Object> mParams;

    /**
     * Not written to the parcel, so a restored copy always reads false here.
     */
    private boolean mForceNotify = false;

    //The config's name of an action not supported: each keeps its own, the enum constant is shared
    private String mConfigName;

    public Action() {

    }

    /**
     * Reads in the same order writeToParcel writes: name, origin, then params.
     */
    public Action(Parcel in) {
        mName = (Action.ActionName) in.readValue(ActionName.class.getClassLoader());
        mOrigin = in.readString();
        mParams = (HashMap<ActionParam, Object>) in.readValue(HashMap.class.getClassLoader());
    }

    public Action(ActionName name, String origin) {
        this.mName = name;
        this.mOrigin = origin;
    }

    public Action(ActionName name, String origin, HashMap<ActionParam, Object> params) {
        this.mName = name;
        this.mOrigin = origin;
        this.mParams = params;
    }

    /**
     * Goes through addParam so the map is created on demand rather than left null.
     */
    public Action(ActionName name, String origin, ActionParam param, Object object) {
        this.mName = name;
        this.mOrigin = origin;
        addParam(param, object);
    }

    /**
     * Config.Action Action Constructor.
     */
    public Action(PSConfigAction action) {
        // A null config leaves every field null, including mName.
        if (action == null) {
            return; //Cannot create action so return.
        }

        //Config.ActionName to Action.ActionName
        if (!TextUtils.isEmpty(action.name)) {
            try {
                // Linear scan over every constant; constants with a null or empty config name are
                // skipped, so only user constants can match. For example "openArticle" gives
                // OPEN_POPUP, while an unmatched "fooBar" gives NOT_SUPPORTED with "fooBar" kept
                // in mConfigName.
                for (ActionName actionName : ActionName.values()) {
                    if (!TextUtils.isEmpty(actionName.mConfigName)) {
                        if (actionName.mConfigName.equals(action.name)) {
                            this.mName = actionName;
                            break;
                        }
                    }
                }

                // Only reached for a non-empty config name, so an empty name leaves mName null
                // rather than NOT_SUPPORTED.
                if (this.mName == null) {
                    this.mName = ActionName.NOT_SUPPORTED;
                    this.mConfigName = action.name;
                }
            } catch (IllegalArgumentException e) {
                return;
            }
        }

        //Config.ActionParam to Action.ActionParam's
        HashMap<String, Object> actionParams = action.args;
        if (actionParams != null) {
            // Always null at this point, since nothing earlier in the constructor creates the map.
            if (mParams == null) {
                this.mParams = new HashMap<>();
            }

            Set<String> actionKeys = actionParams.keySet();
            for (String key : actionKeys) {
                if (!TextUtils.isEmpty(key)) {
                    ActionParam actionParam = null;

                    try {
                        // valueOf needs the exact constant spelling and case, so "PAGE_NUM"
                        // matches but "pageNum" throws.
                        actionParam = ActionParam.valueOf(key);
                    } catch (IllegalArgumentException e) {
                        // Entries already copied are kept and the rest are dropped; which ones
                        // were copied depends on HashMap iteration order.
                        return; //Unknown param name, stop parsing
                    }

                    Object value = actionParams.get(key);
                    // Null values are skipped, so getParam reports them as null, the same as an
                    // absent key.
                    if (actionParam != null && value != null) {
                        this.mParams.put(actionParam, value);
                    }
                }
            }
        }
    }

    /**
     * Creates the map lazily; a repeated key replaces the earlier value.
     */
    public void addParam(ActionParam key, Object value) {
        if (this.mParams == null) {
            this.mParams = new HashMap<>();
        }

        this.mParams.put(key, value);
    }

    /**
     * Returns null both when no map exists and when the key is absent, so callers cannot tell
     * these apart.
     */
    public Object getParam(ActionParam key) {
        if (this.mParams != null) {
            return this.mParams.get(key);
        } else {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public ActionName getName() {
        return mName;
    }

    public void setName(ActionName name) {
        this.mName = name;
    }

    /**
     * The per-instance name wins, so a NOT_SUPPORTED action reports the raw config string instead
     * of the enum's "". Otherwise it falls back to the constant's name, which is null for system
     * constants.
     */
    public String getConfigName() {
        return mConfigName != null ? mConfigName : mName.getConfigName();
    }

    public String getOrigin() {
        return mOrigin;
    }

    public void setOrigin(String view) {
        this.mOrigin = view;
    }

    public HashMap<ActionParam, Object> getParams() {
        return mParams;
    }

    public void setParams(HashMap<ActionParam, Object> params) {
        this.mParams = params;
    }

    /**
     * True when the constant has a null or empty config name; this covers the system constants and
     * also NOT_SUPPORTED, whose config name is "".
     */
    public boolean isSystem() {
        return TextUtils.isEmpty(this.mName.getConfigName());
    }

    public boolean isForceNotify() {
        return mForceNotify;
    }

    public void setForceNotify(boolean forceNotify) {
        this.mForceNotify = forceNotify;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor. writeValue needs every param value to be a type
        // Parcel can write, or it throws at runtime.
        dest.writeValue(mName);
        dest.writeString(mOrigin);
        dest.writeValue(mParams);
    }

    @Override
    public String toString() {
        return "Action: " + mName.toString() + ", origin: " + mOrigin;
    }

    /**
     * Required by Parcelable so the framework can rebuild Action instances and arrays.
     */
    public static final Parcelable.Creator<Action> CREATOR = new Parcelable.Creator<Action>() {
        @Override
        public Action createFromParcel(Parcel in) {
            return new Action(in);
        }

        @Override
        public Action[] newArray(int size) {
            return new Action[size];
        }
    };

    /**
     * Config args are matched by these exact constant names through valueOf.
     */
    public enum ActionParam {
        PAGE_NUM,
        PAGE_NUM_LABEL,
        PAGE_INDEX,
        PAGE_GUID,
        ORIENTATION,
        FIT_TO_WIDTH,
        EDITION_GUID,
        EDITION_NAME,
        PUBLICATION_GUID,
        PUBLICATION_NAME,
        URI,
        EMAIL,
        POPUP_ID,
        MEDIA_OBJECT,
        EDITION,
        POPUPS,
        IS_BOOKMARKED,
        IS_BOOKMARKED_STATE,
        IS_FIRSTPAGE,
        IS_FIRSTPAGE_STATE,
        IS_LASTPAGE,
        IS_LASTPAGE_STATE,
        PAGE_TYPE,
        QUERY,
        BOOKMARK,
        IS_DOWNLOADED,
        IS_DOWNLOADED_STATE,
        STATE,
        PAGE_ID,
        TAB_NUM,
        CUSTOM_VIEW,
        VISIBILITY,
        FLAG,
        BUTTON_CALL,
        SECTION_NAME,
        TTS_SPEECH,
        TTS_BOOLEAN
    }

    /**
     * Constants built with a string are user actions reachable from config; constants built with
     * the no-arg constructor have a null config name and count as system actions.
     */
    public enum ActionName {
        //User values
        TOGGLE_FIT_TO_WIDTH("toggleFitToWidth"),
        CLOSE_READER("closeReader"),
        OPEN_FIRST_PAGE("openFirstPage"),
        OPEN_PREVIOUS_PAGE("openPreviousPage"),
        OPEN_PAGE_NUMBER_SPINNER("openPageNumberSpinner"),
        OPEN_NEXT_PAGE("openNextPage"),
        OPEN_FINAL_PAGE("openFinalPage"),
        TOGGLE_MENU("toggleMenu"),
        HEADER("header"),
        GOTOPAGE("gotopage"),
        GOTOINDEX("gotoindex"),
        OPEN_ARCHIVE("openArchive"),
        OPEN_SEARCH("openSearch"),
        OPEN_DOWNLOADS("openDownloads"),
        EDITION_OPENED("editionOpened"),
        EDITION_CLOSED("editionClosed"),
        /**
         * Its empty config name means the config scan never matches it directly; it is only
         * assigned as the fallback.
         */
        NOT_SUPPORTED(""), //User defined values

        //User values
        NAVBAR_TOGGLE("toggleNavBar"),
        OPEN_URI("openUri"),
        OPEN_EMAIL("openEmail"),
        OPEN_POPUP("openArticle"),
        OPEN_MEDIA_OBJ("openMediaObject"),
        OPEN_SAVED_POPUPS("openSavedPopups"),
        LONG_PRESS_BOOKMARK("longPressBookmark"),
        CANCEL_ACTION_MODE("cancelActionMode"),
        ACT_ON_SELECTION("actOnSelection"),
        DOWNLOAD_EDITION("downloadEdition"),
        DELETE_EDITION("deleteEdition"),
        DOWNLOAD_PAGE("downloadPage"),
        DELETE_PAGE("deletePage"),
        ADD_BOOKMARK("addBookmark"),
        REMOVE_BOOKMARK("removeBookmark"),
        REMOVE_ALL_BOOKMARKS_FOR_EDITION("removeAllBookmarksForEdition"),
        REMOVE_ALL_BOOKMARKS("removeAllBookmarks"),
        OPEN_BOOKMARKS("openBookmarks"),
        SHARE_EDITION("shareEdition"),
        SHARE_PAGE("sharePage"),
        PRINT_PAGE("printPage"),
        CLOSE_VIEW("closeView"),
        FONT_RESIZE("fontResize"),
        TTS_SPEAK("ttsSpeak"),
        TTS_STOP("ttsStop"),
        TTS_ICONCHANGE("ttsIconChange"),
        DO_SEARCH("doSearch"),
        FOCUS_SEARCH("focusSearch"),
        OPEN_BOOKMARK("openBookmark"),
        OPEN_SAVED_PAGE("openSavedPage"),
        OPEN_SEARCH_RESULT("openSearchResult"),
        OPEN_ARCHIVED_EDITION("openArchivedEdition"),
        OPEN_PAGEBROWSER("open_pageBrowser"),
        OPEN_PAGEBROWSER2("open_pageBrowser2"),
        TOGGLE_PAGEBROWSER("togglePageBrowser"),
        CLOSE_MENU("closeMenu"),
        OPEN_CUSTOM_VIEW("openCustomView"),

        //System Constants
        PAGE_CHANGED,
        ORIENTATION_CHANGED,
        DOWNLOAD_EDITION_STARTED,
        DOWNLOAD_EDITION_FINISHED,
        DOWNLOAD_EDITION_FAILED,
        DELETED_EDITION,
        GET_EDITION_POPUPS,
        SET_EDITION_POPUPS,
        BOOKMARK_ADDED,
        BOOKMARK_REMOVED,
        PAGE_SAVED,
        PAGE_DELETED,
        TEXT_SIZE_CHANGED,
        PAGEBROWSER_VISBILITY_CHANGED,
        BLOCK_READER_TOUCH,
        UPDATED_FIT_TO_WIDTH,
        EDITION_LOADED,
        PDF_TAPPED,

        //SollaRio Specific;
        SECTION_SELECTED;

        /**
         * Held on the enum constant, so it is shared by every Action that uses that constant.
         */
        private String mConfigName;

        ActionName() {
            //standard init
        }

        ActionName(String name) {
            this.mConfigName = name;
        }

        public String getConfigName() {
            return mConfigName;
        }

        /**
         * Changes the name for the constant process-wide, which affects later config matching and
         * the result of isSystem for every action with that name.
         */
        public void setConfigName(String name) {
            this.mConfigName = name;
        }
    }
}
