/*
 * Tabbed activity that pages lists of IContent in a PSViewPager and links the tab layout to it.
 * setupViews builds the adapter from getAdapter once the inherited tab and toolbar setup has run,
 * and updateItems swaps in new contents.
 */
package com.sollario.reader_sdk.activity;

import android.util.Log;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.adapter.PSContentAdapter;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.widget.PSViewPager;

import java.util.List;

public abstract class TabbedFragmentsActivity extends TabbedToolbarActivity
{
    private static final String TAG = "PS_"+TabbedFragmentsActivity.class.getSimpleName();
    protected BasePagerAdapter<IContent> mAdapter;

    protected PSViewPager mViewPager;

    /**
     * Override to supply another PSContentAdapter; the default one starts with no contents.
     */
    public PSContentAdapter getAdapter() {
        return new PSContentAdapter(getSupportFragmentManager(), null);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        try {
            mViewPager = findViewById(R.id.viewPager);

            mAdapter = getAdapter();

            if(mViewPager != null){
                mViewPager.setAdapter((PSContentAdapter) mAdapter);
                // Tabs are generated from the pager's adapter.
                mTabLayout.setupWithViewPager(mViewPager);
            } else {
                // Without a view pager, the adapter is still created, but no tabs are linked.
                Log.e(TAG, "You need to include a view pager in the layout to use this activity");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Used to update paged items
     */
    public void updateItems(List<List<IContent>> items) {
        // Requires setupViews to have run first, because mAdapter is null until then.
        mAdapter.setContents(items);
        mAdapter.notifyDataSetChanged();
    }
}
