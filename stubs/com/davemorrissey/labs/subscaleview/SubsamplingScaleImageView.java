// Stand-in for SubsamplingScaleImageView, the zoomable photo view.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

/**
 * Shows an image file fitted inside the view (centre-inside), turned by its orientation. The file
 * is decoded just after {@link #setImage(ImageSource)} returns, so a listener set right after it
 * hears the outcome.
 */
public class SubsamplingScaleImageView extends View {

    /**
     * Told how loading went.
     */
    public interface OnImageEventListener {
        /** The image is ready to show. */
        void onReady();

        /** The image has loaded. */
        void onImageLoaded();

        /** A preview failed to load (no previews here). */
        void onPreviewLoadError(Exception e);

        /** The image failed to load. */
        void onImageLoadError(Exception e);

        /** A tile failed to load (no tiles here). */
        void onTileLoadError(Exception e);
    }

    private static final int DEFAULT_SIZE = 1024;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int orientation;
    private OnImageEventListener listener;

    public SubsamplingScaleImageView(Context context) {
        super(context);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the image file, then tells the listener.
     */
    public void setImage(final ImageSource source) {
        post(new Runnable() {
            @Override
            public void run() {
                load(source.path);
            }
        });
    }

    private void load(String path) {
        int target = Math.max(getWidth(), getHeight());
        if (target == 0) {
            target = DEFAULT_SIZE;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            if (listener != null) {
                listener.onImageLoadError(new IOException("Cannot decode " + path));
            }
            return;
        }
        bitmap = decoded;
        invalidate();
        if (listener != null) {
            listener.onReady();
            listener.onImageLoaded();
        }
    }

    /**
     * Frees the bitmap and clears the view.
     */
    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        invalidate();
    }

    /**
     * Turns the shown image by 0, 90, 180 or 270 degrees clockwise.
     */
    public void setOrientation(int degrees) {
        orientation = degrees;
        invalidate();
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOnImageEventListener(OnImageEventListener eventListener) {
        listener = eventListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        boolean sideways = orientation == 90 || orientation == 270;
        float shownWidth = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float shownHeight = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(getWidth() / shownWidth, getHeight() / shownHeight);
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(orientation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Takes every touch, as the real view does for panning and zooming, so touch listeners on it
     * see whole gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
