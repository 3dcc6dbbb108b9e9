/*
 * Starts the reader SDK with an API key, fetches the edition whose guid arrives in the launching
 * intent, and shows it in a reader fragment inside fragment_container while a progress bar covers
 * the wait. Control runs from onCreate through the SDK startup callback into startupResult, then
 * into the content callback that builds the reader fragment and hands it to loadFragment. The
 * flags mConfigReady and mContentReady must both be true before loadFragment pushes options and
 * edition into the reader. The activity observes SDK actions from startup until onDestroy, and
 * keeps the latest page number for setReaderContent.
 */
package com.bratavik.sollario;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.fragment.reader.IEditionReader;
import com.sollario.reader_sdk.fragment.reader.PSEditionReader;
import com.bratavik.R;

public class SollaRioActivity extends AppCompatActivity implements IActionListener {
    private Toolbar mToolbar;
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private ReaderEdition mEdition;
    private boolean mNewspaperSelected;
    private ReaderManager mReaderManager;
    /**
     * Last page number reported by a PAGE_CHANGED action, zero until one arrives.
     */
    private int mCurrentPage;
    private IEditionReader readerFrag;
    private ContentOptions mOptions;

    /**
     * Both flags gate setReaderContent inside loadFragment: mConfigReady is set once the SDK
     * instance is obtained, and mContentReady once the reader fragment exists.
     */
    private boolean mContentReady;
    private boolean mConfigReady;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_suite);
        this.mProgressBar = findViewById(R.id.progress_bar);

        mToolbar = findViewById(R.id.toolbar);
        if(mToolbar != null){
            setSupportActionBar(mToolbar);

            // Tapping the exit text in the toolbar ends the activity.
            mTextView = mToolbar.findViewById(R.id.exit_text);
            mTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }


        // Tell user that we are busy.
        showSpinner(true);

        // The key is read from resources, and the startup outcome arrives later through
        // startupVerdict rather than as a return value.
        String apiKey = getString(R.string.apiKey);

        // Call to init the SDK.
        ReaderManager.init(SollaRioActivity.this.getApplication(), apiKey, new ReaderManager.StartupListener() {
            @Override
            public void startupVerdict(boolean ok) {
                startupResult(ok);
            }
        });
    }

    /**
     * A failed startup only hides the spinner. A successful one registers this activity for SDK
     * actions and requests the edition named by the "guid" extra; without that extra, nothing is
     * requested.
     */
    private void startupResult(boolean ok){
        // First we check that the sdk is properly setup.
        if(ok) {
            try{
                mReaderManager = ReaderManager.getInstance();
                mConfigReady = true;
                // Listen to behaviour / action events propagated from the SDK.
                mReaderManager.getActionManager().addObserver(this);

                // Use guid passed in the intent to grab the edition and put it in the reader.
                String myEdition = getIntent().getStringExtra("guid");
                if(myEdition != null){
                    mReaderManager.getContentManager().getEdition(myEdition,
                            new IContentManager.IContentListener<ReaderEdition>() {
                                @Override
                                public void deliverContent(ReaderEdition object) {
                                    mEdition = object;
                                    mOptions = new ContentOptions();

                                    // Create reader fragment and load.
                                    if(readerFrag == null){
                                        readerFrag = ReaderManager.getReaderLoader().getReaderFragment(mEdition, mOptions, null);
                                        readerFrag.setBackgroundColorValue(-1);

                                        // Set before loadFragment so its readiness check passes,
                                        // since mConfigReady was already set in startupResult.
                                        mContentReady = true;
                                        // With no back stack and no up button, this configures the
                                        // reader through setReaderContent if it is a
                                        // PSEditionReader. The transaction below is what actually
                                        // places it in the container.
                                        loadFragment((Fragment)readerFrag);

                                        Fragment frag = (Fragment) readerFrag;

                                        FragmentManager fm = getSupportFragmentManager();
                                        FragmentTransaction ft = fm.beginTransaction();
                                        // Supply your layout and not rootview of fragment as the container.
                                        ft.replace(R.id.fragment_container, frag, "arg_reader_fragment");
                                        ft.commit();

                                        showSpinner(false);

                                    }

                                }

                                @Override
                                public void failed(ContentException e) {
                                    // On failure the spinner is hidden and no fragment is created.
                                    showSpinner(false);
                                }
                            });
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        } else showSpinner(false);
    }


    /**
     * Updated on any action being performed in SDK.
     */
    @Override
    public boolean handleAction(Action action) {

        // Null actions are reported as not handled.
        if (null == action) {
            return false;
        }

        switch (action.getName()) {

            // The page is stored only when the parameter is an Integer. PAGE_CHANGED always counts
            // as handled, while every other action returns false.
            case PAGE_CHANGED:
                Object pgObj = action.getParam(Action.ActionParam.PAGE_NUM);
                if (pgObj instanceof Integer) {
                    mCurrentPage = (int) pgObj;
                }
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Posts the change through PSThreadManager to the UI thread, so SDK callbacks can call it from
     * any thread. Hiding uses GONE, so the bar gives up its layout space.
     */
    public void showSpinner(boolean show){
        try {
            PSThreadManager.getInstance().submitOnUiThread(() -> {
                if (mProgressBar != null) {
                    if (show && mProgressBar.getVisibility() != View.VISIBLE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        if (mProgressBar.getVisibility() != View.GONE) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The instanceof check also covers a reader that was never created, because it fails when
        // readerFrag is null.
        if(readerFrag instanceof Fragment){
            Fragment frag = (Fragment)readerFrag;
            frag.onConfigurationChanged(newConfig);
        }

    }

    @Override
    protected void onDestroy() {
        // Stop listening for events.
        if (mReaderManager != null) {
            // Removes the observer added in startupResult. The null check covers a startup that
            // failed or had not yet finished.
            mReaderManager.getActionManager().removeObserver(this);
        }
        super.onDestroy();

    }

    /**
     * Shows the spinner, then on the UI thread sets the up button and title visibility from
     * addBackBtnToActBar. A PSEditionReader is never placed by this method; it is only configured
     * once both flags are true. Any other fragment replaces the container and gets fragTag as its
     * title. The transaction is committed in every case, even when empty.
     */
    public void loadFragment(final Fragment f, boolean pushToBackStack, final boolean addBackBtnToActBar, final String fragTag){

        showSpinner(true);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getSupportActionBar().setDisplayHomeAsUpEnabled(addBackBtnToActBar);
                getSupportActionBar().setDisplayShowTitleEnabled(addBackBtnToActBar);

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Supply your layout and not rootview of fragment as the container.

                if (f instanceof PSEditionReader) {
                    if(mConfigReady && mContentReady) {
                        setReaderContent();
                        showSpinner(false);
                    }
                } else if (f != null) {
                    getSupportActionBar().setTitle(fragTag);

                    ft.replace(R.id.fragment_container, f);
                    showSpinner(false);

                }

                if(pushToBackStack){
                    ft.addToBackStack(null);
                }

                ft.commit();
            }
        });
    }
    /**
     * Used for secondary screens, which go on the back stack with an up button and a title.
     */
    public void loadFragment(final Fragment f, final String fragTag){
        loadFragment(f, true, true, fragTag);
    }
    /**
     * Used for root content, with no back stack, no up button and no title.
     */
    public void loadFragment(final Fragment f){
        loadFragment(f, false, false, null);
    }

    /**
     * Needs readerFrag and mOptions to be non-null, because mOptions.pageType is read unguarded.
     * For example, pageNum 0 with mCurrentPage 5 becomes pageNum 5, so the reader reopens on the
     * last page it reported. Options and page type are applied before the edition.
     */
    public void setReaderContent(){

        if(mOptions != null && mOptions.pageNum < 1){
            mOptions.pageNum = mCurrentPage;
        }

        readerFrag.setContentOptions(mOptions);
        readerFrag.setPageType(mOptions.pageType);
        readerFrag.setEdition(mEdition);
        readerFrag.setBackgroundColorValue(-1);

    }
}
