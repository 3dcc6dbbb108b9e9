package com.sollario.reader_sdk.fragment.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.fragment.ActionContentFragment;

import java.util.HashMap;
import java.util.List;

/**
 * A RecycledContentFragment is an ActionContentFragment which presents data in the form of a RecyclerView and
 * corresponding list of data.
 *
 * @param <T> - the type of object this list will contain, e.g. Story.class for a ListView of stories.
 */
public abstract class RecycledContentFragment<T extends IContent, S extends RecyclerView.ViewHolder>
    extends ActionContentFragment<T>
{
    private static final String TAG = "PS_"+RecycledContentFragment.class.getSimpleName();

    /**
     * Whether the RecycledContentFragment is currently in editing mode.
     */
    protected boolean isEditing = false;

    /**
     * The RecyclerView for the RecycledContentFragment.
     */
    protected RecyclerView mRecyclerView;

    /**
     * The BaseRecyclerViewAdapter for the RecycledContentFragment.
     */
    protected BaseRecyclerViewAdapter<T, S> mAdapter;

    /**
     * The LayoutManager for the RecyclerView.
     */
    protected RecyclerView.LayoutManager mLayoutManager;

    /**
     * The content items for the adapter.
     */
    protected List<T> mContents;

    /**
     * The "none available" label View.
     */
    protected View mNoneAvailable;

    /**
     * The object index which relates to this fragment
     */
    protected int tabVariable = 0;

    /**
     * The ItemClickListener which runs when a user clicks on an adapter item.
     */
    protected View.OnClickListener mItemClickListener;


    /**
     * The settings for this {@link RecycledContentFragment}.
     */
    protected PSConfigGenericViewSettings mSettings = getSettings();

    /**
     * Performs an action from an ActionBar given the Action instance to perform.
     *
     * @param action - the Action to perform.
     */
    @Override
    public boolean handleAction(Action action)
    {
        if (action != null) {
            Action.ActionName action_name = action.getName();
            HashMap<Action.ActionParam, Object> params = action.getParams();
            switch (action_name) {
                case CANCEL_ACTION_MODE:
                    if (mAdapter != null)
                        cancelSelection(mAdapter.getSelection());
                    Log.d(TAG, "Action: " + action_name);
                    return true;
                case ACT_ON_SELECTION:
                    //Check the params of the action (e.g. the tab number) to determine if this fragment should respond.
                    if (mAdapter != null) {
                        Object tabObject = params.get(Action.ActionParam.TAB_NUM);
                        if (tabObject instanceof Integer && (int)tabObject == tabVariable) {
                            actOnSelection(mAdapter.getSelection());
                        }
                    }
                    Log.d(TAG, "Action: " + action_name);
                    return true;
            }
        }
        return super.handleAction(action);
    }

    /**
     * A list-specific action to perform on a User item-selection.
     *
     * @param selection - the list of selected items.
     */
    public void actOnSelection(List<T> selection)
    {
    }

    /**
     * A list-specific action to perform on a User selection-cancel event.
     *
     * @param selection - the list of selected items.
     */
    public void cancelSelection(List<T> selection)
    {
        isEditing = false;

        if (mAdapter != null)
            mAdapter.cancelSelections();
    }

    /**
     * Indicates to the fragment that it is or is not visible to the User.
     *
     * @param isVisibleToUser - whether the fragment is visible to the user or not.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (mAdapter != null) {
            mAdapter.mIsVisible = getUserVisibleHint();
        }
    }

    /**
     * After the fragment View has been created, load the list data.
     *
     * @param savedInstanceState - the instance state of the fragment, a saved bundle of data to restore
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        loadContent();
    }

    /**
     * Obtain the Settings instance for this fragment.
     *
     * @return PSConfigGenericViewSettings object for this fragment
     */
    protected abstract PSConfigGenericViewSettings getSettings();

    /**
     * Obtain a new generic BaseRecyclerViewAdapter for this fragment, with a specific type.
     *
     * @return the BaseRecyclerViewAdapter to use for this fragment's list data.
     */
    protected abstract BaseRecyclerViewAdapter<T, S> getAdapter();

    /**
     * Obtain a new LayoutManager object for the fragment's RecyclerView.
     *
     * @return newly created LayoutManager.
     */
    protected RecyclerView.LayoutManager getLayoutManager()
    {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    /**
     * Binds relevant variables in the fragment to the View objects extracted from the provided root,
     * and adds required Listeners to the Views.
     *
     * @param root - the recently-inflated Fragment View.
     */
    @Override
    public void setupViews(View root)
    {
        super.setupViews(root);

        //Get a reference to the RecyclerView object.
        mRecyclerView = root.findViewById(R.id.recyclerView);
        setupAdapterListeners();
        //Create a new adapter with a collection of data if not already existing (i.e. retained on Fragment recreation)
        if (mAdapter == null) {
            mAdapter = getAdapter();
            try {
                if (mSettings != null) {
                    if (mSettings.selectionColour != 0) {
                        mAdapter.setSelectionColour(mSettings.selectionColour);
                    }
                    if (mSettings.textColor != 0) {
                        mAdapter.setTextColour(mSettings.textColor);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        //A new RecyclerView (the fragment's view recreated) takes the retained adapter too
        mLayoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(mLayoutManager);
        //Set the adapter for the list view.
        mRecyclerView.setAdapter(mAdapter);

        //Create/configure the 'none available' notification View
        mNoneAvailable = root.findViewById(R.id.noneAvailable);
        try {
            if (mSettings != null)
            {
                if (mSettings.textColor != 0 && mNoneAvailable instanceof TextView)
                    ((TextView) mNoneAvailable).setTextColor(mSettings.textColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the list of content items for this fragment.
     *
     * @param contentList - the list of IContent instances this fragment will use.
     */
    public void setContents(List<T> contentList)
    {
        mContents = contentList;
    }

    /**
     * Alerts the adapter to a change in the items (i.e. that there is a new "items" object).
     * Notify the AdapterView that items have changed and should be updated.
     */
    public void updateItems()
    {
        mAdapter.setItems(mContents);
        mAdapter.notifyDataSetChanged();
        showHideEmpty();
    }

    /**
     * Hides or shows the 'none available' TextView based on the adapter item count.
     */
    public void showHideEmpty()
    {
        if (mAdapter == null || mAdapter.getItemCount() <= 0) {
            showEmpty();
        } else
            hideEmpty();
    }

    /**
     * Hide the "none available" text.
     */
    protected void hideEmpty()
    {
        if (mNoneAvailable != null) {
            mNoneAvailable.post(() -> mNoneAvailable.setVisibility(View.GONE));
        }
    }

    /**
     * Show the "none available" text.
     */
    protected void showEmpty()
    {
        if (mNoneAvailable != null) {
            mNoneAvailable.post(() -> mNoneAvailable.setVisibility(View.VISIBLE));
        }
    }

    /**
     * Setup the listeners for any adapter events (i.e. related to the objects the adapter contains.
     */
    protected void setupAdapterListeners()
    {
    }
}
