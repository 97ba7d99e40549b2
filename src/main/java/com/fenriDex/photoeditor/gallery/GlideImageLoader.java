/*
 * Loads a local image file into a GFImageView for the GalleryFinal picker through Glide, passing
 * defaultDrawable in two chained calls. The anonymous target keeps its request in the view's tag
 * under adapter_item_tag_key, reads it back from there, and sets the loaded drawable on the view.
 * clearMemoryCache does nothing.
 */
package com.fenriDex.photoeditor.gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.widget.GFImageView;

import com.bumptech.glide.g.b_2;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {

        com.bumptech.glide.e_2.a(activity)
                .a("file://" + path)
                .a(defaultDrawable)
                .b(defaultDrawable)
                .a(width, height)
                .a(com.bumptech.glide.load.b.b_2.NONE)
                .a(true)
                .a(new com.bumptech.glide.g.b.e<com.bumptech.glide.load.resource.a.b>(imageView) {

                    // the request is kept in the view's tag
                    @Override
                    public void a(b_2 request) {
                        // A keyed tag is kept apart from the plain setTag(Object) value, so other
                        // users of the view's tag don't overwrite the request.
                        imageView.setTag(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public b_2 c() {
                        // Returns null when no request has been stored yet, since getTag gives
                        // null for an unset key.
                        return (b_2) imageView.getTag(id.selfieCamera.b613.photoFrame.free.terbaru.R.id.adapter_item_tag_key);
                    }

                    @Override
                    protected void a(com.bumptech.glide.load.resource.a.b resource) {
                        imageView.setImageDrawable(resource);
                    }
                });

    }

    @Override
    public void clearMemoryCache() {

    }
}
