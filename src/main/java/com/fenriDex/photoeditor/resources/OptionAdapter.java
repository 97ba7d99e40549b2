/*
 * Adapts a list of OptionItem to the cells of an option strip, each inflated from item_option and
 * showing the item's thumbnail. The adapter holds the caller's list itself rather than a copy.
 */
package com.fenriDex.photoeditor.resources;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.util.ArrayList;

/**
 * Fills an editor tab's option strip with each option's thumbnail; a disabled option is faded.
 */
public class OptionAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<OptionItem> items;

    public OptionAdapter(Context context, ArrayList<OptionItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, which matches the index used into the thumbnail and image
        // arrays.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Cells are recycled, so the thumbnail and alpha are both set every time.
            view = LayoutInflater.from(context).inflate(R.layout.item_option, parent, false);
        }
        ImageView thumbnail = (ImageView) view.findViewById(R.id.OptionImage);
        thumbnail.setImageResource(items.get(position).getThumbnail());
        // Alpha is set both ways, so a recycled cell faded for a disabled option shows at full
        // opacity when reused for an enabled one.
        thumbnail.setAlpha(items.get(position).isEnabled() ? 1f : 0.4f);
        return view;
    }
}
