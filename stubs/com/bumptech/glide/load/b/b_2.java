// Stand-in for Glide's DiskCacheStrategy (obfuscated name load.b.b_2).
package com.bumptech.glide.load.b;

/**
 * How loads are cached on disk. The stand-in caches nothing.
 */
public enum b_2 {
    NONE
}
