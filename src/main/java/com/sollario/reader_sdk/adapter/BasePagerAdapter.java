/*
 * Pager adapter where each page is one inner list of mContents, so the page count is the outer
 * list size. getItem takes the fragment from the superclass and, when the page's first element is
 * Parcelable, adds it to the fragment's arguments under "arg_content". setContents and
 * updateContents only swap the list reference.
 */
package com.sollario.reader_sdk.adapter;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.ReaderManager;

import java.util.List;

public abstract class BasePagerAdapter<T> extends FragmentPagerAdapter {

    protected ReaderManager mReaderManager;
    protected List<List<T>> mContents;

    public BasePagerAdapter(FragmentManager fragmentManager, List<List<T>> contents) {
        super(fragmentManager);
        mContents = contents;
        mReaderManager = ReaderManager.getInstance();
    }

    public BasePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        mReaderManager = ReaderManager.getInstance();
    }

    public List<List<T>> getContents() {
        return mContents;
    }

    public void setContents(List<List<T>> contents) {
        mContents = contents;
    }

    public void updateContents(List<List<T>> contents) {
        setContents(contents);
    }

    @Override
    public int getCount() {
        // A null content list gives zero pages.
        return (mContents != null) ? mContents.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = super.getItem(position);
        List<List<T>> contents = getContents();
        // For contents [[a, b], [c]] there are 2 pages: page 0 gets a, page 1 gets c, and b is
        // never passed. An empty inner list or a non-Parcelable first element leaves the arguments
        // as they were.
        if (contents != null && contents.size() > 0) {
            List<T> articles = getContents().get(position);
            if (articles != null && articles.size() > 0) {
                T t = articles.get(0);
                if (t instanceof Parcelable) {
                    // Existing arguments are reused, so keys the superclass already put there
                    // survive.
                    Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
                    args.putParcelable("arg_content", (Parcelable) t);
                    fragment.setArguments(args);
                }
            }
        }
        return fragment;
    }
}
