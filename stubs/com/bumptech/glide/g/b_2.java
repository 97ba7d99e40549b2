// Stand-in for Glide's Request interface (obfuscated name g.b_2).
package com.bumptech.glide.g;

/**
 * A started image load. A target keeps its latest one; a load whose target has since been given a
 * newer request drops its result.
 */
public interface b_2 {
}
