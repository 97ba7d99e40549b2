package com.fenriDex.photoeditor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A text sticker that wraps its text; moving, resizing and deleting are in BaseStickerView.
 */
public class TextStickerView extends BaseStickerView {

    private final TextView text;

    public TextStickerView(Context context) {
        super(context);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        text.setTextColor(Color.BLACK);
        setContent(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setText(String value) {
        text.setText(value);
    }

    public void setTextColor(int colour) {
        text.setTextColor(colour);
    }

    /**
     * Sets the font by family name, as the text screen returns it.
     */
    public void setTextFamily(String family) {
        text.setTypeface(Typeface.create(family, Typeface.NORMAL));
    }
}
