// Stand-in for the GalleryFinal pause-on-scroll listener.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

/**
 * Set by the picker on its grid: pauses image loading while the grid scrolls or flings (as the
 * flags say) and resumes it when the grid comes to rest.
 */
public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    /** Resumes loading. */
    public abstract void resume();

    /** Pauses loading. */
    public abstract void pause();

    /**
     * The picker activity whose grid this listens to.
     */
    public Activity getActivity() {
        return activity;
    }

    void setActivity(Activity pickerActivity) {
        activity = pickerActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll) {
            pause();
        } else if (scrollState == SCROLL_STATE_FLING && pauseOnFling) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
