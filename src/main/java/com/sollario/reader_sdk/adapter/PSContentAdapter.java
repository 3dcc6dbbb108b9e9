/*
 * Pager adapter over groups of content, where each page stands for one group and is built from
 * that group's first item. makeFragment looks up that first item, passing null when the group list
 * or the group is empty or the lookup throws, and hands it to getNewFragmentInstance. In this
 * class getNewFragmentInstance returns null, so pages get a fragment only where it is overridden.
 */
package com.sollario.reader_sdk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.IContent;

import java.util.List;

public class PSContentAdapter extends BasePagerAdapter<IContent> {

    public PSContentAdapter(FragmentManager fm, List<List<IContent>> contents) {
        super(fm, contents);
    }

    @Override
    public Fragment makeFragment(int groupPosition) {
        IContent content = null;
        try{
            List<List<IContent>> groups = getContents();
            if(groups != null && groups.size() > 0)
            {
                // An out-of-range groupPosition throws here and is caught, so content stays null
                // and getNewFragmentInstance is still called.
                List<IContent> group = groups.get(groupPosition);
                if(group != null && group.size() > 0) {
                    content = group.get(0); //Take content from first item
                }
            }
        }catch (Exception ex) {ex.printStackTrace();}
        return getNewFragmentInstance(content);
    }

    /**
     * Receives null for an empty or missing group, or after a failed lookup in makeFragment.
     */
    public Fragment getNewFragmentInstance(IContent content) {
        return null;
    }

    public void setArguments(Fragment fragment, BaseContent content) {

    }

}
