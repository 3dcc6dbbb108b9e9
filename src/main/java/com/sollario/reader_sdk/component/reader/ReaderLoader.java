/*
 * Turns an edition id, a JSON object, a JSON string, a feed URL or a list of page ids into a
 * reader on screen. URLs are fetched as feeds whose content goes to loadJsonString, which parses
 * it into a JSONObject and then a ReaderEdition in loadJson. Each edition then reaches the
 * six-argument loadEdition, which fetches the full edition when its page or article list is empty
 * and otherwise calls loadCompleteEdition. That method reuses a reader already held by an
 * IReaderContainer activity, builds a fragment with getReaderFragment and commits it with
 * loadReaderFragment, or, with no activity given, starts options.activityClass with the edition in
 * intent extras. The ReaderManager singleton supplies the content, parser and path managers and
 * records which activity first launched a reader.
 */
package com.sollario.reader_sdk.component.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.IReaderContainer;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.parser.content.ReaderEditionParser;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all loading behaviour; subclasses such as PSReaderLoader only add a public no-argument
 * constructor.
 */
public abstract class ReaderLoader implements IReaderLoader {

    // <editor-fold desc="DATA MEMBERS">
    private static final String TAG = "PS_" + ReaderLoader.class.getSimpleName();
    /**
     * Taken once at construction and used for content fetches, JSON parsing, temp paths and
     * tracking the parent activity across launches.
     */
    private final ReaderManager sReaderManager;
    // </editor-fold>

    // <editor-fold desc="CONSTRUCTORS">
    public ReaderLoader() { sReaderManager = ReaderManager.getInstance(); }
    // </editor-fold>

    // <editor-fold desc="PUBLIC">
    @Override
    public IEditionReader getReaderFragment(ReaderEdition edition, ReaderLoadListener loadListener) {
        return getReaderFragment(edition, new ContentOptions(), loadListener);
    }

    @Override
    public IEditionReader getReaderFragment(ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener) {
        // The result stays null when options are null (no failure is reported), when
        // options.fragmentClass is null, or when the class cannot be instantiated.
        IEditionReader reader = null;
        if(options != null) {
            if(options.fragmentClass != null) {
                try {
                    // newInstance needs a public no-argument constructor; otherwise
                    // IllegalAccessException or InstantiationException is caught below and
                    // reported with reason EXCEPTION.
                    reader = options.fragmentClass.newInstance();
                    if (edition != null) {
                        // With a null edition the instance is still returned, but without options
                        // or an edition, and INVALID_PAGES is reported.
                        reader.setContentOptions(options);
                        reader.setPageType(options.pageType);
                        reader.setEdition(edition);
                    } else
                        loadListener.failed(new ContentException(ContentException.Reason.INVALID_PAGES, TAG));
                } catch (IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                    loadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                }
            } else
                loadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
        }
        return reader;
    }

    @Override
    public void loadCompleteEdition(Context context, AppCompatActivity readerContainer, FragmentManager manager, ReaderEdition edition, ContentOptions options, ReaderLoadListener readerLoadListener) {
        // Picks one of three paths: reuse or create the reader inside an IReaderContainer
        // activity, put a new reader fragment into any other AppCompatActivity, or launch a reader
        // activity when readerContainer is null.
        try {
            if(options != null) {
                if(readerContainer != null) {
                    if (readerContainer instanceof IReaderContainer) {
                        // Load into an existing reader fragment
                        IReaderContainer container = (IReaderContainer) readerContainer;
                        // An existing reader is updated in place instead of being replaced by a
                        // new fragment.
                        IEditionReader reader = container.getReader();
                        if (reader != null) {
                            // Check existing reader edition against provided edition
                            if (edition != null) {
                                ReaderEdition readerEdition = reader.getEdition();
                                if (readerEdition != null) {
                                    // Matching ids mean the reader already shows this edition, so
                                    // only the page position may need to change.
                                    if (readerEdition.getId().equals(edition.getId())) {
                                        // Same edition
                                        if (reader.getCurrentPage() instanceof BaseReaderPage) {
                                            BaseReaderPage readerPage = (BaseReaderPage) reader.getCurrentPage();
                                            // A page number above -1 takes priority over pageId.
                                            // With pageNum 3 and the reader on page 1 it calls
                                            // goToPage(3); if the reader is already on page 3
                                            // nothing happens.
                                            if (options.pageNum > -1) {
                                                // Load by page number
                                                if (readerPage.getPageNum() != options.pageNum)
                                                    reader.goToPage(options.pageNum);
                                            } else if (!readerPage.getId().equals(options.pageId)) {
                                                // Load by page id
                                                BaseReaderPage pageToLoad = reader.getPageGroups().getPageById(options.pageId);
                                                // The page is looked up by options.pageId in the
                                                // reader's page groups, and the reader moves to that
                                                // page's number.
                                                reader.goToPage(pageToLoad.getPageNum());
                                            }
                                        } else
                                            reader.updateEdition(edition, options);
                                    } else
                                        reader.updateEdition(edition, options);
                                } else
                                    reader.updateEdition(edition, options);
                            } else {
                                // A live reader with a null edition cannot be updated, so the
                                // listener gets INVALID_EDITION.
                                if (readerLoadListener != null)
                                    readerLoadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                            }
                        } else {
                            // Reader not yet created, lets do it!
                            reader = getReaderFragment(edition, options, readerLoadListener);
                            // The caller's FragmentManager is passed through; a null manager later
                            // falls back to the activity's support manager.
                            loadReaderFragment(container, manager, options.layoutId, reader);
                        }
                    } else {
                        // Activity is not a reader container, load the reader fragment into it
                        IEditionReader reader = getReaderFragment(edition, options, readerLoadListener);
                        // Uses the default tag together with options.layoutId and
                        // options.addToBackStack; the manager argument is not used on this path.
                        loadReaderFragment(readerContainer, options.layoutId, options.addToBackStack, reader);
                    }
                } else {
                    // With no activity to host it, the edition and options travel to
                    // options.activityClass as intent extras; the edition is cast to Parcelable
                    // for that.
                    Intent intent = new Intent(context, options.activityClass);
                    if (edition != null) {
                        intent.putExtra("arg_edition", (Parcelable) edition);
                        intent.putExtra("arg_content_options", options);
                        if (options.fragmentClass != null) {
                            intent.putExtra("arg_fragment_type", options.fragmentClass.getCanonicalName());
                        } else {
                            if (readerLoadListener != null)
                                readerLoadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                        }
                        intent.putExtra("arg_loadedFromReader", options.wasLoadedFromReader);
                        intent.putExtra("arg_viewId", options.layoutId);
                        intent.putExtra("arg_pagenum", options.pageNum);
                        // Starting an activity from a non-Activity context, such as an application
                        // context, needs FLAG_ACTIVITY_NEW_TASK.
                        if (!(context instanceof Activity))
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                        // The first Activity to launch a reader is recorded as the manager's
                        // parent.
                        if(context instanceof Activity) {
                            Activity parentActivity = (Activity) context;
                            if (sReaderManager.getParent() == null) {
                                sReaderManager.setParent(parentActivity);
                            } else {
                                // In single-instance mode, a different activity that launched the
                                // reader from outside it returns RESULT_OK with the same intent
                                // and finishes, handing the load back to whoever started it.
                                if (context != sReaderManager.getParent() && sReaderManager.getUseSingleReaderInstance()) {
                                    if (!options.wasLoadedFromReader) {
                                        parentActivity.setResult(Activity.RESULT_OK, intent);
                                        parentActivity.finish();
                                    }
                                }
                            }
                        }
                    } else {
                        if (readerLoadListener != null)
                            readerLoadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                    }
                }
            } else {
                // Null options leave nothing to build the reader from, so the listener gets
                // CANT_RECOVER.
                if(readerLoadListener != null)
                    readerLoadListener.failed(new ContentException(ContentException.Reason.CANT_RECOVER, TAG));
            }
        } catch (Exception e) {
            // Any exception in the steps above, such as a cast failure or a null id, is reported
            // as UNKNOWN.
            e.printStackTrace();
            if(readerLoadListener != null)
                readerLoadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
        }
    }

    /**
     * Does nothing and reports nothing when edition or options are null. An edition must have a
     * non-empty guid; one whose relevant list already has entries counts as complete and goes
     * straight to loadCompleteEdition.
     */
    @Override
    public void loadEdition(Context context, AppCompatActivity readerContainer, FragmentManager manager, ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener) {
        if(edition != null && options != null) {
            try {
                final String editionGuid = edition.getEditionGuid();
                if (!TextUtils.isEmpty(editionGuid)) {
                    List pageList = null;
                    // The "popup" page type reads the edition's articles; any other or empty page
                    // type reads its pages.
                    if(!TextUtils.isEmpty(options.pageType) && options.pageType.equals("popup")) {
                        // Load the articles
                        pageList = edition.getArticles();
                    } else {
                        // Load the pages
                        pageList = edition.getPages();
                    }

                    if (pageList != null && pageList.size() > 0) {
                        loadCompleteEdition(context, readerContainer, manager, edition, options, loadListener);
                    } else {
                        // On delivery the full edition goes through the five-argument overload,
                        // which passes a null FragmentManager and runs this method again with the
                        // fetched data.
                        IContentManager.IContentListener editionListener = new IContentManager.IContentListener<ReaderEdition>() {
                            @Override
                            public void deliverContent(ReaderEdition fullEdition) {
                                loadEdition(context, readerContainer, fullEdition, options, loadListener);
                            }

                            @Override
                            public void failed(ContentException error) {
                                if(loadListener != null)
                                    loadListener.failed(error);
                            }
                        };

                        // Caller-set values are kept; only blank fields get the publication id and
                        // a temp directory keyed by publication id and edition guid before the
                        // fetch.
                        if(TextUtils.isEmpty(options.uniqueId))
                            options.uniqueId = edition.getPublicationId();
                        if (TextUtils.isEmpty(options.requestedPath))
                            options.requestedPath = sReaderManager.getPathManager().getTempDirFor(edition.getPublicationId(), edition.getEditionGuid());
                        sReaderManager.getContentManager().getEdition(editionGuid, options, editionListener);
                    }
                } else {
                    if (loadListener != null)
                        loadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                }
            } catch(Exception e) {
                // Exceptions here are only printed; the listener is not notified.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadEdition(Context context, AppCompatActivity readerContainer, ReaderEdition edition, ContentOptions options, ReaderLoadListener loadListener) {
        // Delegates with a null FragmentManager.
        loadEdition(context, readerContainer, null, edition, options, loadListener);
    }

    @Override
    public void loadEdition(Context context, ReaderEdition edition, ReaderLoadListener loadListener) {
        // Passes a null container, so loadCompleteEdition takes the activity-launch path with
        // default options.
        ContentOptions options = new ContentOptions();
        loadEdition(context, null, edition, options, loadListener);
    }

    @Override
    public void loadEdition(Context context, String editionId, ReaderLoadListener loadListener) {
        loadEdition(context, editionId, new ContentOptions(), loadListener);
    }

    @Override
    public void loadEdition(Context context, String editionId, ContentOptions options, ReaderLoadListener loadListener) {
        // Builds a bare edition holding only the given id and sends it down the no-container path.
        ReaderEdition edition = new ReaderEdition();
        edition.setId(editionId);
        loadEdition(context, null, edition, options, loadListener);
    }

    @Override
    public void loadJson(Context context, JSONObject json, ContentOptions options, ReaderLoadListener loadListener) {
        // Null options end the call silently.
        if(options != null) {
            ReaderEditionParser parser = new ReaderEditionParser("");
            Object returnVal = sReaderManager.getParserManager().parse(parser, json, null);
            // Any parse result that is not a ReaderEdition, including null, is reported as
            // INVALID_EDITION.
            if (returnVal instanceof ReaderEdition) {
                ReaderEdition edition = (ReaderEdition) returnVal;
                loadEdition(context, null, edition, options, loadListener);
            } else {
                if (loadListener != null)
                    loadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
            }
        }
    }

    @Override
    public void loadJson(Context context, JSONObject json, ReaderLoadListener loadListener) {
        loadJson(context, json, new ContentOptions(), loadListener);
    }

    @Override
    public void loadJsonString(Context context, String json, ContentOptions options, ReaderLoadListener loadListener) {
        if(options != null) {
            JSONObject jsonObject = null;
            try {
                // Malformed JSON is only printed; jsonObject stays null and still goes to
                // loadJson, where the parse result's type decides the outcome.
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadJson(context, jsonObject, options, loadListener);
        }
    }

    @Override
    public void loadJsonString(Context context, String json, ReaderLoadListener loadListener) {
        loadJsonString(context, json, new ContentOptions(), loadListener);
    }

    @Override
    public void loadPageIds(Context context, List<String> pageIds, ContentOptions options, ReaderLoadListener loadListener) {
        if(options != null) {
            try {
                // Always starts PSReaderContainerActivity, whatever options.activityClass holds.
                Intent intent = new Intent(context, PSReaderContainerActivity.class);
                // The intent extra needs an ArrayList, so a null list or an ArrayList is passed as
                // is and any other List is copied; for example, a LinkedList of three ids becomes
                // a new ArrayList of three.
                ArrayList<String> tmpIds = (pageIds == null || pageIds instanceof ArrayList) ? (ArrayList<String>) pageIds : new ArrayList<String>(pageIds);
                intent.putStringArrayListExtra("arg_use_pages", tmpIds);
                intent.putExtra("arg_pagenum", options.pageNum);
                // A null fragmentClass throws here; the catch below prints it, no activity starts
                // and the listener is not told.
                intent.putExtra("arg_fragment_type", options.fragmentClass.getCanonicalName());
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The container is given the reader first. A fragment transaction follows only when the
     * container is an AppCompatActivity and the reader is a Fragment, using the default tag and
     * adding to the back stack.
     */
    public void loadReaderFragment(IReaderContainer readerContainer, FragmentManager manager, int layoutId, IEditionReader reader) {
        if(readerContainer != null) {
            try {
                readerContainer.setReader(reader);
                if (readerContainer instanceof AppCompatActivity && reader instanceof Fragment)
                    loadReaderFragment((AppCompatActivity) readerContainer, manager, layoutId, "arg_reader_fragment", true, reader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadReaderFragment(IReaderContainer readerContainer, int layoutId, IEditionReader reader) {
        // Delegates with a null FragmentManager, so the activity's own support manager is used.
        loadReaderFragment(readerContainer, null, layoutId, reader);
    }

    public void loadReaderFragment(AppCompatActivity readerContainer, FragmentManager manager, int layoutId, String tag, boolean addToBackStack, IEditionReader reader) {
        try {
            // A reader that is not a Fragment throws ClassCastException here, which the catch
            // below prints.
            Fragment readerFrag = (Fragment) reader;
            // FragmentManager throws IllegalStateException on commit after state is saved, so the
            // transaction is skipped when the activity is destroyed, finishing or changing
            // configuration, or the fragment's state is saved.
            if(!readerContainer.isDestroyed() && !readerContainer.isChangingConfigurations() && !readerContainer.isFinishing() && !readerFrag.isStateSaved()) {
                if (manager == null)
                    manager = readerContainer.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                // Any id of -1 or less means the activity's root content view;
                // loadReaderFragment(activity, reader) passes -1 and so lands there.
                if (layoutId <= -1)
                    layoutId = android.R.id.content;
                // Replace removes whatever fragments already sit in that container before adding
                // the reader under the tag.
                transaction.replace(layoutId, readerFrag, tag);
                // A null back-stack name still lets the back button undo the replace and reveal
                // the previous content.
                if(addToBackStack)
                    transaction.addToBackStack(null);
                transaction.commit();
            } else {
                Log.wtf(TAG, "Invalid activity state. You are attempting to load the reader fragment while the activity is in a state which does not allow for it.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadReaderFragment(AppCompatActivity readerContainer, int layoutId, String tag, boolean addToBackStack, IEditionReader reader) {
        // Delegates with a null FragmentManager.
        loadReaderFragment(readerContainer, null, layoutId, tag, addToBackStack, reader);
    }

    public void loadReaderFragment(AppCompatActivity readerContainer, FragmentManager manager, int layoutId, boolean addToBackStack, IEditionReader reader) {
        // Uses the fixed tag "arg_reader_fragment", the same tag the IReaderContainer path uses.
        loadReaderFragment(readerContainer, manager, layoutId, "arg_reader_fragment", addToBackStack, reader);
    }

    @Override
    public void loadReaderFragment(AppCompatActivity readerContainer, int layoutId, boolean addToBackStack, IEditionReader reader) {
        loadReaderFragment(readerContainer, layoutId, "arg_reader_fragment", addToBackStack, reader);
    }

    public void loadReaderFragment(AppCompatActivity readerContainer, IEditionReader reader) {
        // Shortcut for the root content view, the default tag and the back stack.
        loadReaderFragment(readerContainer, -1, true, reader);
    }

    @Override
    public void loadReaderFragment(AppCompatActivity readerContainer, int layoutId, String tag, IEditionReader reader) {
        // Always adds the transaction to the back stack.
        loadReaderFragment(readerContainer, layoutId, tag, true, reader);
    }

    @Override
    public void loadUrl(Context context, String url, ContentOptions options, ReaderLoadListener loadListener) {
        // The feed body is treated as a JSON edition string; null options stop the chain inside
        // loadJsonString without any failure being reported.
        IContentManager.IContentListener feedListener = new IContentManager.IContentListener<Feed>() {
            @Override
            public void deliverContent(Feed feed) {
                loadJsonString(context, feed.getContent(), options, loadListener);
            }

            @Override
            public void failed(ContentException error) {
                if(loadListener != null)
                    loadListener.failed(error);
            }
        };

        // Fetch errors go straight to the caller's listener through the failed callback above.
        sReaderManager.getContentManager().getFeed(url, feedListener);
    }

    @Override
    public void loadUrl(Context context, String url, ReaderLoadListener loadListener) {
        // Uses fresh default options.
        loadUrl(context, url, new ContentOptions(), loadListener);
    }

    // </editor-fold>

    // <editor-fold desc="PRIVATE">
    // </editor-fold>
}
