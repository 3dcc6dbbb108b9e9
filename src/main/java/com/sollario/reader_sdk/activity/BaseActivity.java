package com.sollario.reader_sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.listener.LoadingCallback;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSUtils;

/**
 * Base activity used for all SDK activities
 *
 * @see ReaderManager
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "PS_" + BaseActivity.class.getSimpleName();

    // ------------------------------------ Class fields ------------------------------------------

    /**
     * Indicates that this activity was loaded from the SDK reader
     */
    protected boolean mWasLoadedFromReader;

    /**
     * Indicates that this activity is resumed
     */
    protected boolean mIsResumed;

    /**
     * Indicates that this activity is started
     */
    protected boolean mIsStarted;

    /**
     * First load of the activity
     */
    protected boolean mFirstLoad = true;

    /**
     * Reference to the reader manager instance
     */
    protected ReaderManager mReaderManager = ReaderManager.getInstance();

    /**
     * Used to run UI operations
     */
    protected Handler mHandler;

    /**
     * Content loading callback
     */
    protected LoadingCallback mContentLoadCallback;

    /**
     * Content view used as "over-all" view
     */
    protected View mContentView;

    /**
     * Progress bar displayed when the data is loading
     */
    private ProgressBar mProgressBar;

    /**
     * Container of the loading view
     */
    private View mProgressBarContainer;

    /**
     * Manual load
     */
    private boolean mManualLoad;

    /**
     * BroadcastReceiver forwarding received broadcasts to {@link #onBroadcastMessageReceived(Context, Intent)}
     */
    protected BroadcastReceiver mBroadcastReceiver;

    // ------------------------------------------ Methods -----------------------------------------

    /**
     * onCreate method of Activities, inflates the layout, sets up the activity and loads its content
     * Use the getLayout() method to set the view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayout());

        mHandler = new Handler();

        // Setup
        setupComponents();
        setupArguments();
        setupViews();

        // Listen to broadcasts messages
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcastMessageReceived(context, intent);
            }
        };

        // Listen for the BROADCAST_KILL_ACTIVITY message if this activity is killable on broadcast
        if (canBroadcastKillActivity()) {
            setupBroadcastActivityKillReceiver();
        }

        if (!mManualLoad) {
            // Load the content of the activity
            loadContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsResumed = true;
    }

    @Override
    protected void onPause() {
        mIsResumed = false;
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStarted = true;
    }

    @Override
    protected void onStop() {
        mIsStarted = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregister the broadcast receiver
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Setup broadcast receiver used to receive the message that causes this activity to finish
     */
    protected void setupBroadcastActivityKillReceiver() {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(mReaderManager.getBroadcastKillActivityAction());
            LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Returns the layout resource id of this activity
     * @return Resource Id of the layout used for this activity
     */
    public abstract int getLayout();

    /**
     * In debug builds, logs a {@link ContentException} and displays it as a toast
     * @param exception Content exception thrown while downloading/loading content
     */
    public void onContentException(ContentException exception) {
        Exception internalException = exception.getInternalException();

        try {
            if (PSUtils.isDebug()) {
                ContentException.Reason reason = exception.getReason();
                String reasonText = (reason != ContentException.Reason.EXCEPTION || internalException == null) ? (exception.getMessage() != null ? exception.getMessage() : reason.name()) : internalException.getMessage();
                String fullText = "Source: " + exception.getSource() + System.lineSeparator() + reasonText;

                Log.w(TAG, fullText);
                if (internalException != null) {
                    internalException.printStackTrace();
                }

                PSUtils.displayToast(this, fullText);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup arguments of this activity
     */
    public void setupArguments() {
        Intent intent = getIntent();
        if (intent == null)
            return;

        Bundle arguments = intent.getExtras();
        if(arguments == null)
            return;

        mWasLoadedFromReader = arguments.getBoolean("arg_loadedFromReader", false);
        mManualLoad = arguments.getBoolean("arg_manual_load", false);
    }

    /**
     * Setup used components
     */
    public void setupComponents() {
        if (mContentLoadCallback == null) {
            mContentLoadCallback = new LoadingCallback() {
                @Override
                public void loaded(boolean contentUpdated) {
                    // Called when the content is loaded
                    onContentLoaded();

                    // Indicates whether the newly loaded content is different than the one previously loaded
                    if (contentUpdated) {
                        onContentUpdated();
                    }

                    // Called only the first time the content is loaded
                    if(mFirstLoad) {
                        onFirstLoad();
                        mFirstLoad = false;
                    }
                }

                @Override
                public void failed(ContentException exception) {
                    // Handle errors with the content loading
                    onContentException(exception);
                }
            };
        }
    }

    /**
     * Initialise the view of this activity
     */
    public void setupViews() {
        try {
            mContentView = findViewById(R.id.contentView);

            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            mProgressBarContainer = findViewById(R.id.progressBarContainer);
            if(mProgressBarContainer != null) {
                // Consume touches so they don't reach the views below the loading view
                mProgressBarContainer.setOnTouchListener((view, motionEvent) -> true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the content of the activity
     */
    public void loadContent() {}

    /**
     * Called when the content is loaded
     */
    public void onContentLoaded() {}

    /**
     * Called when the content of the activity is updated
     */
    public void onContentUpdated() {}

    /**
     * Called only the first time the content is loaded
     */
    public void onFirstLoad() {}

    /**
     * Hides the progress bar of this content view
     */
    public void hideProgressBar() {
        if(mProgressBarContainer != null) {
            mProgressBarContainer.post(() -> mProgressBarContainer.setVisibility(View.GONE));
        }
    }

    /**
     * Shows the progress bar of this content view
     */
    protected void showProgressBar() {
        if(mProgressBarContainer != null) {
            mProgressBarContainer.post(() -> mProgressBarContainer.setVisibility(View.VISIBLE));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    onBackPressed();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when a broadcast message is being received
     * @param context Broadcast context
     * @param intent Intent sent with the broadcast
     *
     * @see #mBroadcastReceiver
     */
    protected void onBroadcastMessageReceived(Context context, Intent intent) {
        try {
            // Intent with action passed
            if(!TextUtils.isEmpty(intent.getAction())) {

                // Check if this activity should be killed
                if(intent.getAction().equals(mReaderManager.getBroadcastKillActivityAction())) {
                    finish();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Allows this activity to be killed on receiving the {@link ReaderManager#getBroadcastKillActivityAction()} broadcast
     * @return <code>true</code> to listen for the BROADCAST_KILL_ACTIVITY broadcast, <code>false</code> otherwise. Default is <code>false</code>
     */
    protected boolean canBroadcastKillActivity() { return false; }
}
