// Stand-in for the GalleryFinal core configuration and its builder.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * What the picker needs: the context it is started from, the thumbnail loader, the theme, the
 * function options and the grid's scroll listener.
 */
public class CoreConfig {

    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig themeConfig;
    final FunctionConfig functionConfig;
    final PauseOnScrollListener scrollListener;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        functionConfig = builder.functionConfig;
        scrollListener = builder.scrollListener;
    }

    /**
     * Builds a {@link CoreConfig}.
     */
    public static class Builder {

        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;
        private PauseOnScrollListener scrollListener;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener scrollListener) {
            this.scrollListener = scrollListener;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
