package com.fenriDex.photoeditor.sticker;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image sticker, 120dp square when added; moving, resizing and deleting are in BaseStickerView.
 */
public class StickerView extends BaseStickerView {

    private final ImageView image;

    public StickerView(Context context) {
        super(context);
        image = new ImageView(context);
        setContent(image, dp(120), dp(120));
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }
}
