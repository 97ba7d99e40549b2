// Stand-in for Glide's loaded bitmap drawable (GlideBitmapDrawable, obfuscated name load.resource.a.b).
package com.bumptech.glide.load.resource.a;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * The drawable a finished load delivers.
 */
public class b extends BitmapDrawable {

    public b(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }
}
