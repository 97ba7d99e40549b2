// Stand-in for Picasso's MemoryPolicy (obfuscated name com.a.a.p).
package com.a.a;

/**
 * How a load uses the memory cache. The stand-in caches nothing.
 */
public enum p {
    NO_CACHE,
    NO_STORE
}
