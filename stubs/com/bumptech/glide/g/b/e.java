// Stand-in for Glide's view target (obfuscated name g.b.e).
package com.bumptech.glide.g.b;

import android.view.View;

import com.bumptech.glide.g.b_2;

/**
 * The view a load shows its result in. Subclasses keep the target's request and show the
 * resource.
 *
 * @param <Z> the loaded resource
 */
public abstract class e<Z> {

    private final View view;

    public e(View view) {
        this.view = view;
    }

    /** Keeps the request started for this target. */
    public abstract void a(b_2 request);

    /** The request kept by {@link #a(b_2)}, or null. */
    public abstract b_2 c();

    /** Shows the loaded resource. */
    protected abstract void a(Z resource);

    /** The view this target loads into. */
    public View b() {
        return view;
    }

    /** Hands a loaded resource to {@link #a(Object)}; the loader calls this, as that one is protected. */
    public void b(Z resource) {
        a(resource);
    }
}
