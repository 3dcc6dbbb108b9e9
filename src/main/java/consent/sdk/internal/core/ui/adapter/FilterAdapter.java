/*
 * RecyclerView adapter that shows each JSON group as a check box and keeps the ticked ones in
 * selectedItems, keyed by CustomGroupId with GroupName as the value. The map starts as a copy of
 * the caller's selection, so ticking changes only this copy. Rows reuse SearchableAdapter.Row,
 * whose text field holds the CheckBox itself.
 */
package consent.sdk.internal.core.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The groups as check boxes; the checked ones are the filter (group id to group name).
 */
public class FilterAdapter extends RecyclerView.Adapter<SearchableAdapter.Row> {

    public final Map<String, String> selectedItems;
    public final List<JSONObject> groups;
    private final String textColor;

    public FilterAdapter(List<JSONObject> groups, Context context, String textColor, Map<String, String> selected) {
        this.groups = groups;
        this.textColor = textColor;
        this.selectedItems = new HashMap<>(selected);
    }

    public Map<String, String> getSelectedFilters() {
        // Returns the live map, not a copy, so later ticks show through it.
        return selectedItems;
    }

    @NonNull
    @Override
    public SearchableAdapter.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchableAdapter.Row(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchableAdapter.Row row, int position) {
        JSONObject group = groups.get(position);
        String id = group.optString("CustomGroupId");
        CompoundButton box = (CompoundButton) row.text;
        // The listener is cleared before setChecked. Otherwise restoring the state of a recycled
        // box would fire the previous row's listener and change the map under the wrong id.
        box.setOnCheckedChangeListener(null);
        box.setText(group.optString("GroupName"));
        // Color.parseColor throws IllegalArgumentException on a malformed color string.
        box.setTextColor(Color.parseColor(textColor));
        box.setChecked(selectedItems.containsKey(id));
        box.setOnCheckedChangeListener((view, checked) -> {
            if (checked) {
                selectedItems.put(id, group.optString("GroupName"));
            } else {
                selectedItems.remove(id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public interface FilterAdapterListener {
    }
}
