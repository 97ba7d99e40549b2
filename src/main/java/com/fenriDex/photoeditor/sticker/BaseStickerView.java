package com.fenriDex.photoeditor.sticker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Base of the image and text stickers: the content with a border, a delete handle at the top left
 * and a resize handle at the bottom right. A finger drag moves the sticker, a drag on the resize
 * handle scales it about its centre, and a tap calls the sticker click listener with the sticker.
 */
public abstract class BaseStickerView extends FrameLayout {

    private final int touchSlop;
    private final GradientDrawable border = new GradientDrawable();
    private final View deleteHandle, resizeHandle;
    private View content;
    private OnClickListener stickerClickListener;

    // Raw finger position at the press and at the last move; dragged once it went past the slop.
    private float downX, downY, lastX, lastY;
    private boolean dragged;
    // Finger distance from the centre and the scale when a resize drag started.
    private float startDistance, startScale;

    public BaseStickerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        border.setStroke(dp(2), Color.WHITE, dp(6), dp(3));
        // The handles stay full size when the sticker shrinks, so they may reach past its edge.
        setClipChildren(false);
        deleteHandle = addHandle(Color.RED, "\u00d7", Gravity.TOP | Gravity.LEFT);
        resizeHandle = addHandle(Color.BLUE, "", Gravity.BOTTOM | Gravity.RIGHT);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(BaseStickerView.this);
            }
        });
        resizeHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float distance = distanceFromCentre(event);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDistance = distance;
                    startScale = getScaleX();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    setScale(Math.max(0.3f, startScale * distance / startDistance));
                }
                return true;
            }
        });
        // New stickers start in the middle of their layer.
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Puts the subclass's content under the handles, its corners at the handles' centres.
     */
    protected void setContent(View view, int width, int height) {
        content = view;
        int margin = dp(12);
        LayoutParams params = new LayoutParams(width, height);
        params.setMargins(margin, margin, margin, margin);
        view.setPadding(dp(4), dp(4), dp(4), dp(4));
        view.setBackground(border);
        addView(view, 0, params);
    }

    protected int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setControlItemsHidden(boolean hidden) {
        int visibility = hidden ? INVISIBLE : VISIBLE;
        deleteHandle.setVisibility(visibility);
        resizeHandle.setVisibility(visibility);
        content.setBackground(hidden ? null : border);
    }

    public boolean isControlItemsVisible() {
        return deleteHandle.getVisibility() == VISIBLE;
    }

    public void setOnStickerClickListener(OnClickListener listener) {
        stickerClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragged |= Math.hypot(lastX - downX, lastY - downY) > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                // A press without a drag is a tap.
                if (!dragged && stickerClickListener != null) stickerClickListener.onClick(this);
                break;
        }
        return true;
    }

    private View addHandle(int colour, String label, int gravity) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(colour);
        TextView handle = new TextView(getContext());
        handle.setBackground(circle);
        handle.setText(label);
        handle.setTextColor(Color.WHITE);
        handle.setGravity(Gravity.CENTER);
        addView(handle, new LayoutParams(dp(24), dp(24), gravity));
        return handle;
    }

    private float distanceFromCentre(MotionEvent event) {
        // The scale pivot is the centre, so the centre stays where the layout and translation put it.
        int[] parentOnScreen = new int[2];
        ((View) getParent()).getLocationOnScreen(parentOnScreen);
        float dx = event.getRawX() - (parentOnScreen[0] + getX() + getWidth() / 2f);
        float dy = event.getRawY() - (parentOnScreen[1] + getY() + getHeight() / 2f);
        return (float) Math.hypot(dx, dy);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
        // The handles and the border keep their size on screen.
        for (View handle : new View[]{deleteHandle, resizeHandle}) {
            handle.setScaleX(1 / scale);
            handle.setScaleY(1 / scale);
        }
        border.setStroke(Math.round(dp(2) / scale), Color.WHITE, dp(6) / scale, dp(3) / scale);
    }
}
