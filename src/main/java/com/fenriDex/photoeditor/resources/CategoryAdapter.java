/*
 * Adapts a list of CollageItem to the cells of a category strip: each cell is inflated from
 * item_category and gets the item's icon and its id as text. The adapter holds the caller's list
 * itself rather than a copy, so getCount and getView read whatever that list holds at the time.
 */
package com.fenriDex.photoeditor.resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.util.ArrayList;

/**
 * Fills an editor tab's category strip: each item shows the category's icon and holds its id in IDText.
 */
public class CategoryAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<CollageItem> items;

    public CategoryAdapter(Context context, ArrayList<CollageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // An empty list gives a strip with no cells.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it names a different item once the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell is reused, and both its icon and its id text are set again below, so no
        // earlier item's values stay on it.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        ((ImageView) view.findViewById(R.id.CategoryImage)).setImageResource(items.get(position).getImage());
        ((TextView) view.findViewById(R.id.IDText)).setText(items.get(position).getId());
        return view;
    }
}
