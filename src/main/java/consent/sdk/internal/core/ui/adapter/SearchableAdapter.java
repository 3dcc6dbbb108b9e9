/*
 * Adapter over two lists: items is the full set that is searched, and shown is the subset bound to
 * rows. The filter's background pass collects the items whose name contains the query, ignoring
 * case. publishResults then replaces shown on the UI thread and redraws every row. shown stays
 * empty unless a filter runs or it is filled directly, even when items is filled. Row wraps a
 * single TextView; FilterAdapter and PreferenceCenterAdapter reuse it with compound buttons.
 */
package consent.sdk.internal.core.ui.adapter;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Rows (JSON objects with a "name") that a search filters by name: items are searched, shown are on screen.
 */
public class SearchableAdapter extends RecyclerView.Adapter<SearchableAdapter.Row> implements Filterable {

    public List<JSONObject> items = new ArrayList<>();
    public List<JSONObject> shown = new ArrayList<>();
    public boolean filtering;
    public String query = "";

    public void setSearchMode(boolean searchMode) {
        filtering = searchMode;
    }

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Row(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        // optString gives an empty string when the name is missing, so such a row shows blank.
        row.text.setText(shown.get(position).optString("name"));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                query = text.toString();
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject item : items) {
                    // An empty query matches every item, so filtering with it copies all of items
                    // into shown. For example, "ana" matches both "Analytics" and "Web analytics".
                    if (item.optString("name").toLowerCase().contains(query.toLowerCase())) {
                        found.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence text, FilterResults results) {
                shown.clear();
                shown.addAll((List<JSONObject>) results.values);
                // This refreshes the whole list, so RecyclerView cannot animate the individual
                // changes.
                notifyDataSetChanged();
            }
        };
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        public Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
