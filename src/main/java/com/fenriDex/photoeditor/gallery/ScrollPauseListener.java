package com.fenriDex.photoeditor.gallery;

import cn.finalteam.galleryfinal.f;

import com.a.a.t;

/**
 * Both flags are passed straight to the parent constructor. This class only overrides the two
 * callbacks.
 */
public class ScrollPauseListener extends f {

	public ScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
		super(pauseOnScroll, pauseOnFling);
	}

	@Override
    public void b() {
        // Both callbacks use the same value from a() as the argument for the call on t.
        t.a(a()).b(a());
    }

    @Override
    public void c() {
        t.a(a()).a((Object)a());
    }
}
