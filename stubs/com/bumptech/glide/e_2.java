// Stand-in for Glide's entry point and request builder (obfuscated name e_2).
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.g.b.e;
import com.bumptech.glide.g.b_2;
import com.bumptech.glide.load.resource.a.b;

/**
 * Builds one image load: {@code e_2.a(activity).a(url)...a(target)}. The file is decoded on the
 * caller's thread with BitmapFactory, to about the asked size; nothing is cached.
 */
public class e_2 {

    private static final String FILE_SCHEME = "file://";

    private final Activity activity;
    private String path;
    private Drawable placeholder;
    private Drawable error;
    private int width;
    private int height;

    private e_2(Activity activity) {
        this.activity = activity;
    }

    /** Starts a load for the activity. */
    public static e_2 a(Activity activity) {
        return new e_2(activity);
    }

    /** The image to load, a {@code file://} URL or a plain path. */
    public e_2 a(String url) {
        path = url.startsWith(FILE_SCHEME) ? url.substring(FILE_SCHEME.length()) : url;
        return this;
    }

    /** Shown until the load is done. */
    public e_2 a(Drawable placeholderDrawable) {
        placeholder = placeholderDrawable;
        return this;
    }

    /** Shown when the load fails. */
    public e_2 b(Drawable errorDrawable) {
        error = errorDrawable;
        return this;
    }

    /** The size to decode to, about. */
    public e_2 a(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Disk cache strategy; nothing is cached here. */
    public e_2 a(com.bumptech.glide.load.b.b_2 strategy) {
        return this;
    }

    /** Skip the memory cache; nothing is cached here. */
    public e_2 a(boolean skipMemoryCache) {
        return this;
    }

    /**
     * Shows the placeholder, gives the target its request, decodes the file and delivers it,
     * unless the target has moved on to a newer request meanwhile.
     */
    public void a(e<b> target) {
        showInView(target, placeholder);
        b_2 request = new b_2() {
        };
        target.a(request);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= Math.max(width, 1)
                && options.outHeight / (sampleSize * 2) >= Math.max(height, 1)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (target.c() != request) {
            return;
        }
        if (bitmap == null) {
            showInView(target, error);
        } else {
            target.b(new b(activity.getResources(), bitmap));
        }
    }

    private static void showInView(e<b> target, Drawable drawable) {
        View view = target.b();
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        }
    }
}
