// Stand-in for the GalleryFinal function configuration and its builder (obfuscated name b_2).
package cn.finalteam.galleryfinal;

/**
 * Eight on/off picker options (camera, crop, edit and the like). The stand-in picker only lists
 * and picks photos, so it holds them without acting on them.
 */
public class b_2 {

    final boolean[] flags;

    private b_2(boolean[] flags) {
        this.flags = flags;
    }

    /**
     * Builds a {@link b_2}; setter a sets the first flag, h the eighth.
     */
    public static class a {

        private final boolean[] flags = new boolean[8];

        public a a(boolean on) {
            return set(0, on);
        }

        public a b(boolean on) {
            return set(1, on);
        }

        public a c(boolean on) {
            return set(2, on);
        }

        public a d(boolean on) {
            return set(3, on);
        }

        public a e(boolean on) {
            return set(4, on);
        }

        public a f(boolean on) {
            return set(5, on);
        }

        public a g(boolean on) {
            return set(6, on);
        }

        public a h(boolean on) {
            return set(7, on);
        }

        private a set(int index, boolean on) {
            flags[index] = on;
            return this;
        }

        public b_2 a() {
            return new b_2(flags.clone());
        }
    }
}
