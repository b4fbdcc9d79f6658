/*
 * Binds EngineItem rows to a list. getView reuses the row view the list hands back, or else
 * inflates the layout id kept from the constructor. It then copies the item's image resource and
 * two texts into the three views by id.
 */
package app.engines.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calremex.master.flowsearch.R;

import java.util.List;

/**
 * Shows each EngineItem in the given row layout, which holds the image engineImage and the texts
 * engineName and engineDetail.
 */
public class EngineListAdapter extends ArrayAdapter<EngineItem> {

    public final int resource;

    public EngineListAdapter(Context context, int resource, List<EngineItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the layout, so only a null convertView is inflated;
        // attachToRoot is false because the list adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        EngineItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.engineImage)).setImageResource(item.imageId);
        ((TextView) row.findViewById(R.id.engineName)).setText(item.name);
        ((TextView) row.findViewById(R.id.engineDetail)).setText(item.detail);
        return row;
    }
}
