// Stand-in for the GalleryFinal function configuration and its builder.
package cn.finalteam.galleryfinal;

/**
 * Eight on/off picker options (camera, crop, edit and the like). The stand-in picker only lists
 * and picks photos, so it holds them without acting on them.
 */
public class FunctionConfig {

    final boolean[] flags;

    private FunctionConfig(boolean[] flags) {
        this.flags = flags;
    }

    /**
     * Builds a {@link FunctionConfig}; setter a sets the first flag, h the eighth.
     */
    public static class Builder {

        private final boolean[] flags = new boolean[8];

        public Builder a(boolean on) {
            return set(0, on);
        }

        public Builder b(boolean on) {
            return set(1, on);
        }

        public Builder c(boolean on) {
            return set(2, on);
        }

        public Builder d(boolean on) {
            return set(3, on);
        }

        public Builder e(boolean on) {
            return set(4, on);
        }

        public Builder f(boolean on) {
            return set(5, on);
        }

        public Builder g(boolean on) {
            return set(6, on);
        }

        public Builder h(boolean on) {
            return set(7, on);
        }

        private Builder set(int index, boolean on) {
            flags[index] = on;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(flags.clone());
        }
    }
}
