// Stand-in for Picasso's entry point (obfuscated name com.a.a.t).
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Loads image files into image views: {@code t.a(context).a(file).a(blur).a(policy).a(view)}.
 * Files are decoded at once on the calling thread, to about the screen's width; nothing is cached.
 */
public class t {

    private static t instance;

    private final Context context;

    private t(Context context) {
        this.context = context;
    }

    /** The one instance. */
    public static t a(Context context) {
        if (instance == null) {
            instance = new t(context.getApplicationContext());
        }
        return instance;
    }

    /** Starts a load of the file. */
    public Request a(File file) {
        return new Request(file);
    }

    /**
     * Pauses the loads tagged with tag. Loads here finish before the call returns, so none is ever
     * left to pause.
     */
    public void a(Object tag) {
    }

    /** Resumes the loads tagged with tag; none is ever paused here. */
    public void b(Object tag) {
    }

    /**
     * One load being set up.
     */
    public class Request {

        private final File file;
        private jp.a.a.a.a_2 transformation;

        Request(File file) {
            this.file = file;
        }

        /** Transforms the decoded bitmap before it is shown. */
        public Request a(jp.a.a.a.a_2 blur) {
            transformation = blur;
            return this;
        }

        /** Memory cache policies; nothing is cached here. */
        public Request a(p policy, p... additional) {
            return this;
        }

        /** Decodes the file, transforms it and shows it; a file that does not decode changes nothing. */
        public void a(ImageView view) {
            int target = context.getResources().getDisplayMetrics().widthPixels;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sampleSize = 1;
            while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= target) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
            if (bitmap == null) {
                return;
            }
            if (transformation != null) {
                bitmap = transformation.a(bitmap);
            }
            view.setImageBitmap(bitmap);
        }
    }
}
