/*
 * Gathers shared constants: a debug delay and flag, compile-time setting switches, and string keys
 * for preference files, bundle extras, internal preference entries, a fragment tag and a directory
 * name. Nested classes group related keys. They are inner classes, but their static final
 * constants are read through the class name with no instance needed.
 */
package com.sollario.reader_sdk.util;

public class Consts {

	// DEBUGS
	public static int ACTION_DELAY = 2000;
	/**
	 * Boxed and never set here, so it stays null until assigned, and unboxing it before then
	 * throws NullPointerException.
	 */
	public static Boolean isDebug;
	
	/**
	 * Flags used for Settings
	* 
	 */
	public class Setting {
		/**
		 * Compile-time constants: code that branches on them is fixed when compiled, so a change
		 * needs those callers rebuilt.
		 */
		public static final boolean LAUNCHER_MODE = true;
		public static final boolean TRUNCATE_DBS = true;
		public static final boolean USE_LOCAL_CONFIG = false;
	}
	
	/**
	 * Strings used for Editions Preferences
	* 
	 */
	public static final String USER_PREFERENCES = "user_preferences";
	public static final String EDITIONS_OPENED = "edition_opened";
	
	/**
	 * Strings used for Intent
	* 
	 */
	public class Bundle {
		public static final String FIRSTLOAD = "firstload";
		public static final String POSTLOADPAGEJUMP = "postloadpagejump";
		public static final String CURRENTPAGE = "currentpage";
		public static final String CURRENTPAGEID = "currentpageid";
		public static final String CURRENTORIENTATION = "currentorientation";
		public static final String PREVIOUSORIENTATION = "previousorientation";
		public static final String PREVIOUSPAGEINDEX = "previouspageindex";
		public static final String EDITIONGUID = "editionguid";
		public static final String PAGETYPE = "pagetype";
		public static final String DUALPAGESPREAD = "dualpagespread";
		public static final String FORCEDUALPAGESPREAD = "forcedualpagespread";
		public static final String CONTENT_OPTIONS = "contentoptions";
		public static final String TRACKED_OPENING = "trackedopening";
        /**
         * These two values are camelCase, unlike the lower-case keys above; the writer and reader
         * of an extra must use the same string.
         */
        public static final String FIT_TO_WIDTH = "fitToWidth";
        public static final String WAS_FIT_TO_WIDTH = "wasFitToWidth";
	}
	
	/**
	 * Strings used for Internal Preferences
	* 
	 */
	public static final String INTERNAL_PREFERENCES = "internal_preferences";
	public static final String PAGEBROWSER_FRAGMENT_TAG = "pagebrowser";
	public static final String FEED_DIR = "feeds";

	/**
	 * Strings used for Internal Prefs
	* 
	 */
	public class Internal {
		/**
		 * Changing any of these values leaves data already stored under the old key unreachable.
		 */
		public static final String SAVED_PAGE_REF = "savedPageRef";
		public static final String ARTICLE_TEXT_SIZE_KEY = "article_text_size_key";
		public static final String POPUP_FONT_SIZE = "popupfontsize";
		public static final String SHOWN_PAGE_BROWSER = "shownPageBrowser";
		public static final String SHOWN_TUTORIAL = "shownTutorial";
	}

}
