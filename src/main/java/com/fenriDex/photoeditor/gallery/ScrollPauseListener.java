package com.fenriDex.photoeditor.gallery;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

import com.a.a.t;

/**
 * Both flags are passed straight to the parent constructor. This class only overrides the two
 * callbacks.
 */
public class ScrollPauseListener extends PauseOnScrollListener {

	public ScrollPauseListener(boolean pauseOnScroll, boolean pauseOnFling) {
		super(pauseOnScroll, pauseOnFling);
	}

	@Override
    public void resume() {
        // Both callbacks use the same value from getActivity() as the argument for the call on t.
        t.a(getActivity()).b(getActivity());
    }

    @Override
    public void pause() {
        t.a(getActivity()).a((Object) getActivity());
    }
}
