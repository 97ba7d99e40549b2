/*
 * Fills a GridView with one ImageView per drawable id, in array order. getItem returns the id and
 * getItemId the position. getView reuses a recycled view when one is passed, and sets size and
 * padding only on the views it creates.
 */
package com.fenriDex.photoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Fills the grid screens' GridView with one layout thumbnail per drawable id.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Held as passed; getCount reports its length, and each position indexes it directly.
     */
    private final Integer[] drawableIds;

    public ImageGridAdapter(Context context, Integer[] drawableIds) {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount() {
        return drawableIds.length;
    }

    @Override
    public Object getItem(int position) {
        return drawableIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // A column wide and about as high, with a little room around the thumbnail.
            float density = context.getResources().getDisplayMetrics().density;
            // For example, at density 2.0 the padding is 16 px and the row is 280 px high.
            int padding = Math.round(8 * density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.round(140 * density)));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(padding, padding, padding, padding);
        }
        // Set on every call, new or recycled, so a reused view never keeps the thumbnail it showed
        // before.
        imageView.setImageResource(drawableIds[position]);
        return imageView;
    }
}
