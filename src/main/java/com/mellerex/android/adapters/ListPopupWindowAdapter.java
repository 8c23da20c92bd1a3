/*
 * Serves a Menuitems list to a popup list. Counts and items come straight from the list given to
 * the constructor. getView builds or reuses a single TextView that carries the item's icon as its
 * left compound drawable.
 */
package com.mellerex.android.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.android.Menuitems;

import java.util.List;

/**
 * Shows each Menuitems entry as a row with its icon before its title.
 */
public class ListPopupWindowAdapter extends BaseAdapter {

    private Context context;
    private List<Menuitems> items;

    public ListPopupWindowAdapter(Context context, List<Menuitems> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Menuitems getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Every property is set again below,
        // so nothing from an earlier row carries over.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 12 dp converted to pixels and truncated: density 2.0 gives 24 px, and density 1.5 gives
        // 18.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablePadding(padding);
        row.setText(items.get(position).getTitle());
        // An icon id of 0 leaves the row without an icon.
        row.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), 0, 0, 0);
        return row;
    }
}
