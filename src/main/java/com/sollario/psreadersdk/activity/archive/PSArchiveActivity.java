/*
 * Shows the downloaded editions of one publication in a grid, filtered by a date the user picks,
 * and opens the reader when one is tapped. The action observer is added in setupComponents,
 * enabled in onResume, disabled in onPause and removed in onDestroy. onResume calls loadArchive,
 * which resolves the publication guid, makes sure a filter date exists and requests the
 * publication from the content manager. The delivered editions are merged into mEditions by
 * updateList. loadAdapter is then posted to the handler, where it creates the adapter once and
 * sets the grid columns. The date picker dialog writes to mFilterCalendar and reloads the archive.
 */
package com.sollario.psreadersdk.activity.archive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.archive.PSArchiveAdapter;
import com.sollario.psreadersdk.widget.ItemOffsetDecoration;
import com.sollario.reader_sdk.activity.CustomToolbarActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.util.PSUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PSArchiveActivity extends CustomToolbarActivity implements IActionListener
{
    private static final String TAG = "PS_" + PSArchiveActivity.class.getSimpleName();

    protected String mPublicationGuid;

    protected PSArchiveAdapter mDemoAdapter;
    protected RecyclerView mRecyclerView;
    protected List<ReaderEdition> mEditions;
    protected AlertDialog mDatePickerDialog;
    protected DatePicker mDatePicker;
    /**
     * This is the date the archive is filtered by. It starts at the current date and changes only
     * when the picker's OK button is pressed or the Clear button resets it.
     */
    protected Calendar mFilterCalendar;
    protected String mFilterDate;
    /**
     * These hold pending picker values. A value of -1 means the picker has not reported that field
     * since construction or the last clear, so OK leaves the matching calendar field alone.
     */
    protected int mUpdatedYear;
    protected int mUpdatedMonth;
    protected int mUpdatedDay;

    public PSArchiveActivity() {
        super();
        this.mFilterCalendar = Calendar.getInstance();
        this.mUpdatedYear = -1;
        this.mUpdatedMonth = -1;
        this.mUpdatedDay = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();

        try
        {
            // The observer is enabled before loading, so actions raised while the archive loads
            // reach handleAction.
            mReaderManager.getActionManager().enableObserver(this);

            loadArchive();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try
        {
            // Observation is paused before super.onPause so no action is handled while the
            // activity is in the background; onResume enables it again.
            mReaderManager.getActionManager().disableObserver(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try
        {
            mReaderManager.getActionManager().removeObserver(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int getLayout() {
        return R.layout.demo_archive_activity;
    }

    @Override
    public void loadContent() {

    }

    @Override
    public void onFirstLoad() {

    }

    @Override
    public void onNavBarLoaded(boolean isHeader) {

    }

    @Override
    public void setupNavBarToggle(PSConfigNavigationBar navBar) {

    }


    /**
     * For every action that comes in from the library
     * You should perform some action based on that event
     * See {@link Action.ActionName} for all actions a user should reasonably expect
     */
    @Override
    public boolean handleAction(Action action)
    {
        // A null action is reported as unhandled.
        if(action != null)
        {
            try {
                Action.ActionName name = action.getName();
                HashMap<Action.ActionParam, Object> params =  action.getParams();
                switch(name)
                {
                    case CLOSE_VIEW:
                        onBackPressed();
                        Log.d(TAG, "Action: " + name);
                        break;
                    case OPEN_CUSTOM_VIEW:
                        if(params != null && params.size()>0)
                        {
                            Object customView = params.get(Action.ActionParam.CUSTOM_VIEW);
                            // Only the custom view named "datePicker" (compared
                            // case-insensitively) opens the picker, anchored to the toolbar's
                            // context; other custom views are ignored.
                            if(customView instanceof  String && "datePicker".equalsIgnoreCase((String)customView))
                            {
                                showDatePicker(mToolbar);
                            }
                        }
                        break;
                    case NOT_SUPPORTED:
                        mReaderManager.getActionManager().handleNotSupported(this, action);
                        break;
                }

                // True is returned once the switch completes, whether or not the name matched a
                // case; false is returned only for a null action or an exception.
                return true;
            }catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Displays publications list from the given guid
     */
    public void loadArchive(String publicationGuid)
    {
        try
        {
            mPublicationGuid = publicationGuid;
            showProgressBar();

            IContentManager.IContentListener listener = new IContentManager.IContentListener<ReaderPublication>() {

                @Override
                public void deliverContent(ReaderPublication publication)
                {
                    updateList(publication);
                }

                @Override
                public void failed(ContentException e) {
                    onContentException(e);
                }
            };

            // The first load, and any load after Clear, derives mFilterDate from mFilterCalendar.
            // With no pick made yet, the request is therefore filtered by the current date.
            if(TextUtils.isEmpty(mFilterDate))
            {
                updateSelectedMonth();
            }

            ContentOptions options = new ContentOptions();
            options.uniqueId = publicationGuid;
            // Only downloaded editions are requested, limited to the date string built by
            // updateSelectedMonth.
            options.downloaded = true;
            options.date = mFilterDate;
            mReaderManager.getContentManager().getPublication(options, listener);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Displays publications list from the configured guid
     */
    public void loadArchive()
    {
        try
        {
            // A guid stored by an earlier call takes priority over the configured one. Otherwise
            // the config's unique id is used, and in debug builds with no configured id a fixed
            // literal guid is used.
            if(TextUtils.isEmpty(mPublicationGuid))
            {
                String guid = mReaderManager.getConfigManager().getUniqueId();

                if(PSUtils.isDebug() && TextUtils.isEmpty(guid))
                {
                    guid = "YOUR_PUBLICATION_GUID";
                }

                loadArchive(guid);
            }else{
                loadArchive(mPublicationGuid);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Called after the configuration (e.g. orientation) has changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try
        {
            // The call is posted so that the column count is applied on the view's message queue
            // after the configuration change. The columns resource is read again at that point.
            mRecyclerView.post(this::applyLayoutManager);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onContentLoaded()
    {
        try
        {
            hideProgressBar();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onContentUpdated() {

    }

    @Override
    public void setupComponents()
    {
        super.setupComponents();
        try
        {
            // The observer is registered once here; onResume and onPause only toggle it.
            mReaderManager.getActionManager().addObserver(this);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected PSConfigNavigationBar getConfigNavBar() {
        PSConfig config = getConfig();
        return config.getArchive().getHeader();
    }

    @Override
    protected PSConfigNavigationBar getConfigFooterNavBar() {
        PSConfig config = getConfig();
        return config.getArchive().getFooter();
    }

    @Override
    protected PSConfigGenericViewSettings getConfigSettings() {
        PSConfig config = getConfig();
        return config.getArchive().getSettings();
    }

    @Override
    public void setupViews() {
        super.setupViews();

        try
        {
            mRecyclerView = findViewById(R.id.recyclerView);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new ItemOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.double_offset), getResources().getDimensionPixelSize(R.dimen.quad_offset), false));
        }catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Update list, removing editions no longer present and adding new ones
     */
    public void updateList(List<ReaderEdition> readerEditions) {
        try {

            //Check differences
            if (mEditions != null && readerEditions != null)
            {
                // Both lists are present, so they are merged in place instead of replaced.
                // Editions already held are removed from readerEditions, which changes the
                // caller's list. Held editions absent from the new list go to cutEditions.
                // Example: mEditions [A,B,C] and incoming [B,C,D] leave incoming as [D] and cut
                // [A]. Removing A and inserting D gives [D,B,C], which is then re-sorted.
                List<ReaderEdition> cutEditions = new ArrayList<>();
                ArrayMap<Integer, ReaderEdition> newEditions = new ArrayMap<>();
                int length = readerEditions.size();
                for (int i = 0; i < length; ++i) {
                    newEditions.put(i, readerEditions.get(i));
                }
                length = mEditions.size();
                for (int i = 0; i < length; ++i) {
                    ReaderEdition p = mEditions.get(i);
                    // containsValue matches by equals, so the index keys play no part in the
                    // comparison.
                    if (newEditions.containsValue(p)) {
                        readerEditions.remove(p);
                    } else {
                        cutEditions.add(p);
                    }
                }

                boolean refreshAdapter = false;

                for (ReaderEdition p : cutEditions) {
                    //Remove from list
                    mEditions.remove(p);
                    refreshAdapter = true;
                }

                for (ReaderEdition p : readerEditions) {
                    mEditions.add(0, p);
                    refreshAdapter = true;
                }

                // The list is sorted by ReaderEdition's natural order and then reversed, giving
                // descending order. Nothing is sorted when nothing was added or removed.
                if (refreshAdapter) {
                    Collections.sort(mEditions);
                    Collections.reverse(mEditions);
                }

            }else{
                // If either list is null, mEditions is replaced outright, so a null delivery
                // clears it.
                mEditions = readerEditions;
            }

            // An empty or null result shows a toast and refreshes any existing adapter, so a grid
            // already on screen is emptied.
            if (mEditions == null || mEditions.size() <= 0) {
                hideProgressBar();
                PSUtils.displayToast(this, "No editions", Toast.LENGTH_LONG);
                if (mDemoAdapter != null) {
                    // Adapter work is posted through mHandler because content may be delivered off
                    // the main thread.
                    mHandler.post(mDemoAdapter::notifyDataSetChanged);
                }
            }else{
                 // loadAdapter is also posted; it creates the adapter on the first call and
                 // refreshes the columns on later ones.
                 mHandler.post(this::loadAdapter);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Load editions into recyclerview
     */
    public void updateList(ReaderPublication readerPublication)
    {
        try
        {
            // A publication with an empty id is treated as invalid; a null publication throws and
            // is caught below.
            if(!TextUtils.isEmpty(readerPublication.getId()))
            {
                updateList(readerPublication.getEditions());
            }else{
                hideProgressBar();
                PSUtils.displayToast(this, "Invalid publication", Toast.LENGTH_LONG);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Applies the grid column count from the config, or the default resource value
     */
    protected void applyLayoutManager()
    {
        try
        {
            // Nothing happens until loadAdapter has created the adapter, so a configuration change
            // before the first load is a no-op.
            if(mDemoAdapter != null)
            {
                int columns = 0;
                PSConfig configuration = getConfig();
                if(configuration != null)
                {
                    PSConfigGenericView archive = configuration.archive;
                    if(archive != null )
                    {
                        PSConfigGenericViewSettings settings = archive.settings;
                        if(settings != null && settings.columns > 0 )
                        {
                            columns = settings.columns;
                        }
                    }
                }
                // Example: with archive settings columns of 0 or missing, the
                // archive_horizontal_count resource decides the count; with columns 3, the grid
                // has 3 columns.
                if(columns <= 0)
                {
                    columns = getResources().getInteger(R.integer.archive_horizontal_count);
                }

                GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
                mRecyclerView.setLayoutManager(layoutManager);
                mDemoAdapter.notifyDataSetChanged();
            }
        } catch (Resources.NotFoundException e)
        {
            e.printStackTrace();
        }
    }

    protected PSArchiveAdapter getAdapter(List<ReaderEdition> readerEditions, View.OnClickListener listener)
    {
        // The adapter is built once, with the list passed on the first call; later calls return
        // the existing adapter unchanged.
        if(mDemoAdapter == null)
        {
            mDemoAdapter =  new PSArchiveAdapter(readerEditions, listener);
            mRecyclerView.setAdapter(mDemoAdapter);
        }
        return mDemoAdapter;
    }

    protected void loadAdapter()
    {
        try
        {
            View.OnClickListener listener = view -> {
                try {
                    // The item position is read from the tag_metaPosition view tag and used as an
                    // index into mEditions, so the adapter must set this tag to the position in
                    // that same list.
                    Object obj = view.getTag(R.id.tag_metaPosition);
                    if (obj instanceof Integer) {
                        int metaPos = (int) obj;
                        ReaderEdition readerPublication = mEditions.get(metaPos);
                        // The reader is opened only when this activity was loaded from a reader or
                        // the manager uses a single reader instance; otherwise a tap does nothing.
                        if(mWasLoadedFromReader || mReaderManager.getUseSingleReaderInstance())
                        {
                            showProgressBar();
                            ContentOptions contentOptions = new ContentOptions();
                            contentOptions.layoutId = getTargetLayoutId();
                            mReaderManager.loadReader(this, readerPublication, contentOptions, new ReaderLoadListener() {
                                @Override
                                public void loaded() {
                                    try
                                    {
                                        hideProgressBar();
                                    }catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failed(ContentException e) {
                                    try
                                    {
                                        hideProgressBar();
                                        onContentException(e);
                                    }catch (Exception e1)
                                    {
                                        e1.printStackTrace();
                                    }

                                }
                            });
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            };

            // applyLayoutManager sets a new grid manager and notifies the adapter, then the
            // content-load callback is told that loading finished.
            mDemoAdapter = getAdapter(mEditions, listener);
            applyLayoutManager();
            if(mContentLoadCallback != null)
            {
                mContentLoadCallback.loaded(false);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Return target layout
     */
    protected int getTargetLayoutId()
    {
        return R.id.reader_fragment_target;
    }

    protected void showDatePicker(View button)
    {
        try
        {
            // The dialog and picker are built once and reused. Later openings keep the picker's
            // last state and do not re-run init from mFilterCalendar.
            if(mDatePickerDialog == null)
            {
                AlertDialog.Builder alert = new AlertDialog.Builder(button.getContext());
                if(mDatePicker == null)
                {
                    LayoutInflater inflater = (LayoutInflater) button.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    mDatePicker = (DatePicker) inflater.inflate(R.layout.dialog_datepicker, null);
                }
                // Calendar months and DatePicker months both count from 0, so monthOfYear is
                // stored and later applied without conversion.
                mDatePicker.init(mFilterCalendar.get(Calendar.YEAR), mFilterCalendar.get(Calendar.MONTH), mFilterCalendar.get(Calendar.DAY_OF_MONTH), (view, year, monthOfYear, dayOfMonth) -> {
                    try {
                        mUpdatedDay = dayOfMonth;
                        mUpdatedMonth = monthOfYear;
                        mUpdatedYear = year;
                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                });

                // Dates after the current moment cannot be picked.
                mDatePicker.setMaxDate(System.currentTimeMillis());

                // The day spinner is looked up by the platform id "day" and hidden, so the user
                // picks only a month and year. Where the spinner is not found, nothing is hidden.
                View daySpinner = mDatePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
                if(daySpinner != null)
                {
                    daySpinner.setVisibility(View.GONE);
                }

                alert.setView(mDatePicker);
                alert.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {

                });
                alert.setNeutralButton(getString(R.string.clear), (dialog, which) -> {
                    onDatePickerNeutralBtnSelected();
                });
                // Only fields the picker reported are applied. The filter string is then rebuilt
                // and the archive reloaded with it.
                alert.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    try
                    {
                        //Update calendar property
                        if(mUpdatedYear != -1)
                            mFilterCalendar.set(Calendar.YEAR, mUpdatedYear);
                        if(mUpdatedMonth != -1)
                            mFilterCalendar.set(Calendar.MONTH, mUpdatedMonth);
                        if(mUpdatedDay != -1)
                            mFilterCalendar.set(Calendar.DAY_OF_MONTH, mUpdatedDay);
                        //Update any filtering
                        updateSelectedMonth();

                        //Refresh archive
                        loadArchive();

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                });

                mDatePickerDialog = alert.create();
            }

            mDatePickerDialog.show();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Default behavior, clears the date filter and any pending picker selection
     */
    protected void onDatePickerNeutralBtnSelected()
    {
        try
        {
            // The empty string makes loadArchive rebuild the filter from the fresh calendar, so
            // after Clear the archive is filtered by the current date again.
            mFilterDate = "";
            mFilterCalendar = Calendar.getInstance();
            mUpdatedYear = -1;
            mUpdatedMonth = -1;
            mUpdatedDay = -1;

            //Refresh archive
            loadArchive();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Updates the filter date from the selected calendar date
     */
    protected void updateSelectedMonth()
    {
        try
        {
            // The filter is two-digit day, month and year separated by slashes. English locale
            // keeps the digits and format fixed whatever the device locale.
            String calendarDate = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(mFilterCalendar.getTime());
            if(!calendarDate.equalsIgnoreCase(mFilterDate))
            {
                mFilterDate = calendarDate;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
