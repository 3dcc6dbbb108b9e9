/*
 * Shows a popup article from a Feed in a child web view fragment, and lets the reader resize its
 * text, share it, print it and hear it. loadPageContent parses the feed into mPopupContentObject
 * and rewrites its HTML. loadWebView then hands that HTML to the child fragment, and the
 * fragment's content-load callback reveals the container. Text size is stored in shared
 * preferences: script in the page calls back through the Android bridge, updateTextSize saves the
 * size and broadcasts TEXT_SIZE_CHANGED, and handleAction pushes the new size into the web views
 * of other pages. Speech goes out as TTS_SPEAK actions keyed by the content id, and TTS_ICONCHANGE
 * actions carrying that id switch this page's speak button image.
 */
package com.sollario.reader_sdk.fragment.page.popup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.Action.ActionName;
import com.sollario.reader_sdk.component.action.Action.ActionParam;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.PopupContentObject;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.parser.content.PopupContentParser;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.component.viewholders.ErrorCardVH;
import com.sollario.reader_sdk.component.viewholders.PopupErrorCardVH;
import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.utilities.FileManipUtils;

import java.io.File;
import java.util.HashMap;

public abstract class PopupPageFragment extends PageFragment {

    /**
     * Log tag, also used as the source of the TEXT_SIZE_CHANGED actions sent from updateTextSize.
     */
    private static final String TAG = "PS_" + PopupPageFragment.class.getSimpleName();

    //***** Objects ********//
    protected PopupWebViewFragment mWebViewFragment;
    /**
     * Hosts the child web view fragment and is set visible by onPageContentLoaded once the web
     * view finishes or fails loading.
     */
    protected ViewGroup mWebViewContainer;
    /**
     * Parsed popup article. It stays null until a Feed parses successfully; share, print and
     * speech check it, and loadWebView reads it directly.
     */
    protected PopupContentObject mPopupContentObject;

    //***** Variables ********//
    private boolean mHasTTS = false;
    /**
     * Offscreen WebView used only for printing, held in this field from the start of loading until
     * onPageFinished has handed it to the print manager.
     */
    private WebView mPrintWebView;


    /******* Overridden Methods *********/

    @Override
    public int getLayout() {
        return R.layout.pspopup_page_fragment;
    }

    @Override
    public void setupViews(View v){
        super.setupViews(v);
        mWebViewContainer = v.findViewById(R.id.webViewContainer);
    }

    @Override
    protected ErrorCardVH createErrorCardVH(ViewGroup parent, View.OnClickListener refreshClickListener, View.OnClickListener closeClickListener) {
        return new PopupErrorCardVH(parent, refreshClickListener, closeClickListener);
    }


    @Override
    public boolean handleAction(Action action) {
        // Handled actions return true without reaching the superclass. Any other action, or any
        // exception thrown while handling one, falls through to super.handleAction.
        if(action != null){
            try{
                ActionName actionName = action.getName();
                HashMap<ActionParam, Object> paramsMap = action.getParams();
                switch (actionName){
                    case TEXT_SIZE_CHANGED:
                        if(paramsMap != null){
                            Object pageGuidObj = paramsMap.get(ActionParam.PAGE_GUID);
                            if(pageGuidObj instanceof String){
                                String pageGuid = (String) pageGuidObj;
                                //If text size is changed from another page, we need to update the webview here if visible
                                if(!pageGuid.equals(mContent.getId()) && mWebViewFragment != null && mWebViewFragment.getWebView() != null){
                                    // Posted so the script runs on the WebView's thread. The
                                    // WebView is looked up again inside the runnable because it
                                    // can be gone by the time the runnable executes.
                                    mWebViewFragment.getWebView().post(() -> {
                                              WebView webView = mWebViewFragment.getWebView();
                                              if (webView != null) {
                                                  // Calls the page's setFontSizeTo with the stored
                                                  // size, for example setFontSizeTo("26px") when no
                                                  // size was ever saved.
                                                  webView.evaluateJavascript("setFontSizeTo(\"" + getArticleTextSizePreference() + "\")", null);
                                              }

                                    });
                                }
                            }
                        }
                        Log.d(TAG, "Action: "+actionName);
                        return true;
                    case TTS_ICONCHANGE:
                        if(paramsMap != null){
                            // Speech actions are keyed by POPUP_ID, the same content id that
                            // handleTextToSpeech sends, so only the popup that started speaking
                            // swaps its icon.
                            Object pageGuidObj = paramsMap.get(ActionParam.POPUP_ID);
                            if(pageGuidObj instanceof String){
                                String pageGuid = (String) pageGuidObj;
                                if(mContent != null && mContent.getId().equals(pageGuid)){
                                    Boolean isPlaying = ((Boolean)paramsMap.get(ActionParam.TTS_BOOLEAN));
                                    onTextToSpeechStatusChanged(isPlaying);
                                }
                            }
                        }
                        return true;
                    default:
                        break;
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return super.handleAction(action);
    }

    @Override
    public String getUniqueId() {
        // Popups report their edition guid as their unique id, and any other content type yields
        // null.
        if(mContent instanceof BaseReaderPage){
            return ((BaseReaderPage)mContent).getEditionGuid();
        }
        return null;
    }

    @Override
    public String getPageType() {
        return "popup";
    }

    @Override
    public void loadPageContent(SimpleContent<?> pageContent) {
        // Only Feed content is handled. Other content types, or a parse result that is not a
        // PopupContentObject, leave the page with no web view created.
        if(pageContent instanceof Feed){
            Feed feed = (Feed) pageContent;
            Object pco = mReaderManager.getParserManager().parse(new PopupContentParser(feed), feed.getContent(), null);
            if(pco instanceof PopupContentObject){
                mPopupContentObject = (PopupContentObject) pco;
                //Replace our javascript function call to read the page
                if(mPopupContentObject.getBody().contains("onclick=\"read()\"")){
                    mPopupContentObject.setBody(mPopupContentObject.getBody().replace("onclick=\"read()\"", "onclick=\"window.location = 'infinity://TEXTTOSPEECH'\""));
                }
                // The text size script must be injected before loadWebView runs, because
                // loadWebView copies the body into the fragment arguments.
                mPopupContentObject.setBody(injectTextSizeCallbacks(mPopupContentObject.getBody()));
                loadWebView();
            }
        }
    }

    protected String injectTextSizeCallbacks(String html){
        try{
            // Injection only happens when the HTML ends exactly with "</body></html>". Trailing
            // whitespace or different casing returns the HTML untouched, as does any exception.
            if(!TextUtils.isEmpty(html) && usable()&& html.endsWith("</body></html>")){
                String jsTextSizeFunctions = FileManipUtils.loadAssetTextAsString(getContext(), "article-text-size-injct.js");
                // The asset's [[FONTSIZE]] placeholder is filled with the saved size, so the page
                // opens at the size the reader chose.
                jsTextSizeFunctions = jsTextSizeFunctions.replace("[[FONTSIZE]]", getArticleTextSizePreference());
                // Worked example: for 1000 characters of HTML the suffix is 14 long, so the script
                // is inserted at index 986, just before "</body>".
                int injectLocation = html.length() - "</body></html>".length();
                StringBuilder htmlBuilder = new StringBuilder(html);
                htmlBuilder.insert(injectLocation, "<script>"+jsTextSizeFunctions+"</script>");
                return htmlBuilder.toString();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return html;
    }

    @Override
    public void onPageContentLoaded(IContent feed) {
        super.onPageContentLoaded(feed);
        // Views may only be touched on the UI thread, and this runs from the web view load
        // callbacks, so the visibility change is submitted to the UI thread.
        Runnable runnable = () -> mWebViewContainer.setVisibility(View.VISIBLE);
        PSThreadManager.getInstance().submitOnUiThread(runnable);
    }

    @Override
    public String getContentEndpoint(BaseContent readerPage){
        // The endpoint is the content's own URL, unchanged.
        return readerPage.getUrl();
    }

    /**
     * Precondition: mPopupContentObject must be set, because its body is read here;
     * loadPageContent only calls this after a successful parse.
     */
    protected void loadWebView(){
        try{
            if(usable()){
                mWebViewFragment = new PopupWebViewFragment();
                Bundle args = new Bundle();
                args.putString("url", mContent.getUrl());
                args.putString("htmlContent", mPopupContentObject.getBody());
                args.putBoolean("disableRedirectPrompt", true);
                mWebViewFragment.setArguments(args);
                // Registers the "Android" bridge once the web view reports loaded; this bridge is
                // how page script reaches TextSizeChangeInterface.
                mWebViewFragment.setWebViewLoadListener(new LoadingCallback() {
                    @Override
                    public void loaded(boolean hasExpired) {
                        WebView webView = mWebViewFragment.getWebView();
                        webView.addJavascriptInterface(new TextSizeChangeInterface(), "Android");
                    }

                    @Override
                    public void failed(ContentException contentException) {
                        hideProgressBar();
                    }
                });
                // Success and failure both hide the progress bar and report the content loaded, so
                // the container is shown even when the page fails to load.
                mWebViewFragment.setWebViewContentLoadListener(new LoadingCallback() {
                    @Override
                    public void loaded(boolean hasExpired) {
                        hideProgressBar();
                        onPageContentLoaded(mPopupContentObject);
                    }

                    @Override
                    public void failed(ContentException contentException) {
                        hideProgressBar();
                        onPageContentLoaded(mPopupContentObject);
                    }
                });
                mWebViewFragment.setArticleInteractionListener(new ArticleInteractionListener() {
                    @Override
                    public void share() {
                        if(usable() && mPopupContentObject != null){
                            // The headline is passed as both of the first two text arguments,
                            // alongside the share link.
                            mReaderManager.getSharingManager().share(getActivity(), mPopupContentObject.getHeadline(), mPopupContentObject.getHeadline(), mPopupContentObject.getShareLink());
                        }
                    }

                    @Override
                    public void print() {
                        if(mPopupContentObject != null){
                            createWebPrintJob(mPopupContentObject.getBody());
                        }
                    }

                    @Override
                    public void textToSpeech() {
                        handleTextToSpeech();
                    }
                });
                // Uses the child fragment manager, so the web view fragment lives inside this page
                // and replaces any earlier one in webViewContainer. commit is asynchronous, so the
                // fragment's web view may not exist right after this returns.
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.webViewContainer, mWebViewFragment);
                ft.commit();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Exposed to page script as "Android". Both entry points save the size the page passes and
     * broadcast it, so increase and decrease differ only in the value the page sends.
     */
    public class TextSizeChangeInterface{
        @JavascriptInterface
        public void increaseTextSize(String size) {
            updateTextSize(size);
        }
        @JavascriptInterface
        public void decreaseTextSize(String size) {
            updateTextSize(size);
        }
    }

    /**
     * Implemented in loadWebView and handed to PopupWebViewFragment through
     * setArticleInteractionListener.
     */
    public interface ArticleInteractionListener{
        void share();
        void print();
        void textToSpeech();
    }

    /**
     * Loads the HTML into a fresh offscreen WebView and builds the print job only in
     * onPageFinished, because the print adapter prints the content the WebView has rendered.
     */
    private void createWebPrintJob(String htmlData) {
        try{
            if(usable()){
                WebView webView = new WebView(getActivity());
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        try{
                            if(usable()){
                                // Get a PrintManager instance
                                PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
                                // Name the print job
                                String jobName = getString(R.string.app_name) + " Document";
                                // Get a print adapter instance
                                PrintDocumentAdapter printAdapter;
                                // From Lollipop on, the adapter carries the job name; older
                                // versions use the unnamed overload.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                    printAdapter = view.createPrintDocumentAdapter(jobName);
                                }else{
                                    printAdapter = view.createPrintDocumentAdapter();
                                }

                                // Create a print job with name and adapter instance
                                printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                                // The job has been handed to the print manager, so the reference
                                // is released.
                                mPrintWebView = null;
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
                // Loaded as UTF-8 text/html, matching the default encoding set above, so non-ASCII
                // article text is decoded correctly.
                webView.loadData(htmlData, "text/html; charset=utf-8", "utf-8");
                // Stored in the field so the WebView stays reachable until onPageFinished runs.
                mPrintWebView = webView;
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /******* Text to Speech ********/
    private void onTextToSpeechStatusChanged(boolean isPlaying){
        try{
            // Needs a usable fragment with a live web view; otherwise the status change is
            // dropped.
            if(usable() && mWebViewFragment != null && mWebViewFragment.getWebView() != null){
                mWebViewFragment.getWebView().post(() -> {
                    try{
                        // Builds a script that runs at once and points the btnSpeakAloud element
                        // at one of two fixed images: the first while speech is playing, the
                        // second when it is not.
                        String javaScript = "(function() { ";
                        if(isPlaying){
                            javaScript += "document.getElementById(\"btnSpeakAloud\").src = \"https://media.reader-assets.example/managedservice/assets/icon_pause.png\";";
                        }else{
                            javaScript += "document.getElementById(\"btnSpeakAloud\").src = \"https://media.reader-assets.example/managedservice/assets/icon_speech.png\";";
                        }
                        javaScript += " })();";

                        // Fetched again because the web view can change between posting the
                        // runnable and running it.
                        WebView webView = mWebViewFragment.getWebView();
                        if(webView != null){
                            webView.evaluateJavascript(javaScript, null);
                        }

                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                });
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    private void handleTextToSpeech() {
        try{
            // Needs a non-empty body. If the body lacks "<body" or "</body>", a substring call
            // throws and the catch speaks nothing.
            if(usable() && mPopupContentObject != null && !TextUtils.isEmpty(mPopupContentObject.getBody())){
                String htmlData = mPopupContentObject.getBody();
                // Worked example: "<html><body class=a>\n<p>Hi &amp; you</p></body></html>" is cut
                // to start at "<body", newlines are dropped, and everything through the first ">"
                // is removed, leaving "<p>Hi &amp; you</p></body></html>".
                htmlData = htmlData.substring(htmlData.indexOf("<body"));
                htmlData = htmlData.replace("\n", "");
                htmlData = htmlData.substring(htmlData.indexOf(">") + 1);
                //Cut off everything from the closing body tag
                htmlData = htmlData.substring(0, htmlData.indexOf("</body>"));
                //Remove all images and scripts
                htmlData = removeScripts(htmlData);
                htmlData = removeImages(htmlData);
                // Html.fromHtml turns the markup into styled text, decoding entities and turning
                // block breaks such as paragraphs into newlines; only its plain characters are
                // copied out below.
                Spanned htmlSpan = Html.fromHtml(htmlData);
                char[] stringArray = new char[htmlSpan.length()];
                TextUtils.getChars(htmlSpan,0,htmlSpan.length(),stringArray,0);
                String speech = new String(stringArray);
                //Remove any previous stray html tags
                speech = speech.replaceAll("<[^>]*>", " ");
                speech = speech.replace("&nbsp;", " ");
                speech = speech.replace("&amp;", "&");
                speech = speech.replace("<", "");
                speech = speech.replace(">", "");
                //Remove any additional spaces if needed
                speech = speech.replace("\\s\\s+", "");
                // Source newlines were dropped earlier, so the newlines left here come from
                // fromHtml's block breaks; turning them into full stops makes speech pause between
                // blocks.
                speech = speech.replace("\n", ".");
                // Records that this fragment started speech, so onPause knows to stop it.
                mHasTTS = true;
                //Send to TTS manager
                Action action = new Action();
                action.setName(ActionName.TTS_SPEAK);
                action.addParam(ActionParam.TTS_SPEECH, speech);
                // POPUP_ID ties the speech to this page, so TTS_ICONCHANGE replies reach only this
                // page.
                action.addParam(ActionParam.POPUP_ID, mContent.getId());
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Removes each "<script" through the ">" of the "</script>" that follows it, rescanning from
     * the start after every cut. Worked example: in "a<script>x</script>b" the tag starts at 1,
     * the closing tag is 9 further on and its ">" 8 beyond that, so the cut ends at 1+9+8+1=19,
     * leaving "ab". A script with no closing tag makes substring throw, and the input is returned
     * untouched.
     */
    private String removeScripts(String htmlData){
        String originalHtmlData = htmlData;
        try{
            int sourceLength = htmlData.length();
            String scriptString = "<script";
            int scriptStartIndex = htmlData.indexOf(scriptString);
            while(scriptStartIndex != -1){
                String newHtmlData = htmlData.substring(scriptStartIndex);
                int endScriptIndex = newHtmlData.indexOf("</script>");
                String newHtmlData2 = newHtmlData.substring(endScriptIndex);
                int scriptEndDescription = newHtmlData2.indexOf(">");
                if(scriptEndDescription != -1){
                    int startIndex = scriptStartIndex;
                    int endIndex = scriptStartIndex + endScriptIndex + scriptEndDescription + 1;
                    if(endIndex <= sourceLength){
                        htmlData = htmlData.substring(0, startIndex) + htmlData.substring(endIndex);
                    }else{
                        htmlData = htmlData.substring(0, startIndex);
                    }
                }
                scriptStartIndex = htmlData.indexOf(scriptString);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return originalHtmlData;
        }
        return htmlData;
    }
    /**
     * Removes each "<img" through its first ">". Worked example: in "a<img src=x>b" the tag starts
     * at 1 and its ">" is 10 further on, so the cut ends at 1+10+1=12, leaving "ab".
     */
    private String removeImages(String htmlData){
        String originalHtmlData = htmlData;
        try{
            int sourceLength = htmlData.length();
            String scriptString = "<img";
            int scriptStartIndex = htmlData.indexOf(scriptString);
            while(scriptStartIndex != -1){
                String newHtmlData = htmlData.substring(scriptStartIndex);
                int scriptEndDescription = newHtmlData.indexOf(">");
                if(scriptEndDescription != -1){
                    int startIndex = scriptStartIndex;
                    int endIndex = scriptStartIndex + scriptEndDescription + 1;
                    if(endIndex <= sourceLength){
                        htmlData = htmlData.substring(0, startIndex) + htmlData.substring(endIndex);
                    }else{
                        htmlData = htmlData.substring(0, startIndex);
                    }
                }else{
                    //Unterminated image tag, nothing more can be removed
                    break;
                }
                scriptStartIndex = htmlData.indexOf(scriptString);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            return originalHtmlData;
        }
        return htmlData;
    }

    public void saveArticleTextSizePreference(String fontSize){
        try{
            if(usable()){
                // commit writes the value synchronously, so the size is stored before
                // updateTextSize broadcasts the change.
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("article_text_size_key", fontSize);
                editor.commit();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public String getArticleTextSizePreference(){
        try{
            if(usable()){
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
                // Falls back to "26px" when nothing was saved, and also when the fragment is
                // unusable or reading fails.
                return sharedPreferences.getString("article_text_size_key", "26px");
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return "26px";
    }

    public void updateTextSize(String fontSize){
        saveArticleTextSizePreference(fontSize);
        // PAGE_GUID carries this page's id, so handleAction on this page skips reapplying a size
        // the page itself set, while other pages apply it.
        Action action = new Action(ActionName.TEXT_SIZE_CHANGED, TAG, ActionParam.PAGE_GUID, mContent.getId());
        action.setForceNotify(true);
        mReaderManager.getActionManager().notify(action);
    }

    public void adjustFontTextSize(){
        try{
            // Ignored until the web view fragment has been created by loadWebView.
            if(usable() && mWebViewFragment != null){
                mWebViewFragment.adjustFontSize();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void printPage(){
        try{
            if(usable() && mPopupContentObject != null){
                createWebPrintJob(mPopupContentObject.getBody());
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public PopupContentObject getPopupContentObject(){
        return mPopupContentObject;
    }

    //Tell the TTS manager to stop speaking
    @Override
    public void onPause() {
        try{
            // Only stops speech this fragment started, sending TTS_BOOLEAN false and this page's
            // id before super.onPause runs.
            if(mHasTTS){
                Action action = new Action();
                action.setName(ActionName.TTS_STOP);
                action.addParam(ActionParam.TTS_BOOLEAN, false);
                action.addParam(ActionParam.POPUP_ID, mContent.getId());
                mReaderManager.getActionManager().notify(action);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void loadPageContent(File cachePath) { }
}
