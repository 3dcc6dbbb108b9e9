package com.sollario.reader_sdk.adapter;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class FragmentPagerAdapter extends FragmentStatePagerAdapter {

    //FIELDS
    private SparseArray<Fragment> fragments;
    private FragmentManager fragmentManager;

    //CONSTRUCTOR
    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentManager = fragmentManager;
        this.fragments = new SparseArray<Fragment>();
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object fragment) {
        this.fragments.remove(index);
        super.destroyItem(container, index, fragment);
    }

    @Override
    public int getCount() {
        return this.fragments != null ? this.fragments.size() : 0;
    }

    public abstract Fragment makeFragment(int index);

    /**
     * Get a reference to the fragment for a page that may or may not exist.
     */
    public Fragment getExistingFragment(int index) {
        return this.isInRange(index) ? this.fragments.get(index) : null;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = this.getExistingFragment(index);
        if (fragment == null) {
            //Create new
            fragment = this.makeFragment(index);
            fragments.put(index, fragment);
        }
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public boolean isInRange(int index) {
        return this.fragments != null && this.fragments.indexOfKey(index) > -1;
    }

    /**
     * Test whether this {@code FragmentPagerAdapter} is serving the page provided. The implementation checks if the
     * view provided is the same instance as the root view of the fragment provided.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    /**
     * @return all fragments contained in this pager adapter
     */
    public SparseArray<Fragment> getFragments() {
        return this.fragments;
    }

}
