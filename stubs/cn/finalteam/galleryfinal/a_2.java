// Stand-in for the GalleryFinal core configuration and its builder (obfuscated name a_2).
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * What the picker needs: the context it is started from, the thumbnail loader, the theme, the
 * function options and the grid's scroll listener.
 */
public class a_2 {

    final Context context;
    final e imageLoader;
    final i themeConfig;
    final b_2 functionConfig;
    final f scrollListener;

    private a_2(a builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        scrollListener = builder.scrollListener;
    }

    /**
     * Builds an {@link a_2}.
     */
    public static class a {

        private final Context context;
        private final e imageLoader;
        private final i themeConfig;
        private b_2 functionConfig;
        private f scrollListener;

        public a(Context context, e imageLoader, i themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public a a(b_2 functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public a a(f scrollListener) {
            this.scrollListener = scrollListener;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
