/*
 * RecyclerView adapter that lists reader sections as text rows and marks the row whose name
 * matches selectedSection. The matching row is underlined and white, and the others are shown in
 * the gray colour resource. All rows share one click listener. Each row view carries its
 * ReaderSection as a tag, so the listener can tell which section was clicked. getItemViewType
 * returns 1 for every position, so rows use the section item layout.
 */
package com.sollario.reader_sdk.adapter.reader;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.util.List;

/**
 * RecyclerView.Adapter Example for SollaRio Sections.
 */
public class SectionPageBrowserAdapter extends BaseRecyclerViewAdapter<ReaderSection, SectionPageBrowserAdapter.SectionViewHolder> {
    public boolean mOrientationLand = false;
    /**
     * Read only in onBindViewHolder, so after changing it, rows already bound keep their old look
     * until they are rebound.
     */
    public String selectedSection = "";

    @Override
    public int getLayout(int viewType) {
        // View type 1 maps to the section item layout; any other type maps to the simple text
        // layout.
        if (viewType == 1) {
            return R.layout.pagebrowser_section_item;
        } else {
            return R.layout.view_simple_text;
        }
    }

    @Override
    protected SectionViewHolder getViewHolder(View view, int viewType) {
        SectionViewHolder vh;
        try {
            if (viewType == 1) {
                vh = new SectionViewHolder(view, mItemClickListener);
            } else {
                vh = new SectionViewHolder(view, mItemClickListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            vh = new SectionViewHolder(view, mItemClickListener);
        }
        return vh;
    }


    @Override
    public int getItemViewType(int position) {
        // A single view type for every position.
        return 1;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        try {
            // The item comes from the base class's list; an exception while binding is printed and
            // swallowed, so one bad row does not stop the list from drawing.
            holder.bindDatatoViewHolder(position, mList.get(position),selectedSection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SectionPageBrowserAdapter(View.OnClickListener clickListener, List<ReaderSection> items) {
        super(clickListener);
        // Items are handed to the base class through setItems, which supplies the list
        // onBindViewHolder reads.
        setItems(items);
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionText;
        public View.OnClickListener onClickListener;


        public SectionViewHolder(View itemView, View.OnClickListener onItemClickListener) {
            super(itemView);

            try {
                onClickListener = onItemClickListener;
                // Stays null if the inflated layout has no view with this id; the null check on
                // the selected path guards that case.
                sectionText = (TextView) itemView.findViewById(R.id.section_text);

                // With a null listener, rows are left without a click handler.
                if (onClickListener != null) {
                    itemView.setOnClickListener(onClickListener);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Method for careful setting of data.
         */
        public void bindDatatoViewHolder(int position, ReaderSection ReaderSection, String selectedSection) {
                // The section is tagged on the row view so the shared click listener can read it
                // back from the clicked view.
                itemView.setTag(R.id.tag_metaItem, ReaderSection);
                String sectionText = ReaderSection.name;

                   // Matching ignores case, so "Sports" matches "sports"; a null name throws here
                   // and is caught in onBindViewHolder.
                   if (sectionText.equalsIgnoreCase(selectedSection)) {
                        SpannableString content = new SpannableString(sectionText);
                        // The underline spans the whole name, from index 0 to its length.
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        if (this.sectionText != null) {
                            this.sectionText.setText(content);
                            this.sectionText.setTextColor(Color.WHITE);
                        }
                    } else {
                        this.sectionText.setText(sectionText);
                        // The gray colour is resolved from the row's own context on each bind, so
                        // it follows the current theme resources.
                        int color = ContextCompat.getColor(itemView.getContext(), R.color.gray);
                        this.sectionText.setTextColor(color);
                    }
            }
        }
}
