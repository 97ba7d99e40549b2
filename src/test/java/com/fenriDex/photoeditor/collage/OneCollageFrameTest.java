/*
 * Runs the shared collage editor checks on the one-photo collage, whose single slot is img_main
 * for every index, and adds a sticker gesture test. Stickers go into the StickerLayout frame; the
 * test drags one with a finger, then uses its handles to scale it and to remove it.
 */
package com.fenriDex.photoeditor.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.fenriDex.photoeditor.CollageEditorTestBase;
import com.fenriDex.photoeditor.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OneCollageFrameTest extends CollageEditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_one_collage;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return OneCollageGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return OneCollageFrame.class;
    }

    @Override
    protected int photos() {
        return 1;
    }

    @Override
    protected int layoutPosition() {
        return 0;
    }

    /**
     * Every index maps to the same view, since this layout has one slot.
     */
    @Override
    protected int slotId(int i) {
        return R.id.img_main;
    }

    @Override
    protected int slotSignId(int i) {
        return R.id.img_main_select;
    }

    /** A finger drags a sticker; its handles resize it and delete it. */
    @Test
    public void stickerIsMovedResizedAndDeleted() throws Exception {
        category(2, 0).getChildAt(0).performClick();
        FrameLayout layer = (FrameLayout) editor.findViewById(R.id.StickerLayout);
        StickerView sticker = (StickerView) layer.getChildAt(0);
        // Lets 100 ms of main-loop time pass, so delayed work from adding the sticker runs before
        // its screen position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        drag(sticker, 60, 40);
        // The sticker follows the finger: a 60, 40 drag gives that translation, within 1 pixel.
        assertEquals(60f, sticker.getTranslationX(), 1);
        assertEquals(40f, sticker.getTranslationY(), 1);
        assertFalse(sticker.isControlItemsVisible());

        tap(sticker);
        // Child 1 deletes and child 2 resizes, as the checks below show.
        View delete = sticker.getChildAt(1), resize = sticker.getChildAt(2);
        drag(resize, 100, 100);
        assertTrue(sticker.getScaleX() > 1.2f);
        delete.performClick();
        assertEquals(0, layer.getChildCount());
    }

    /** A finger on the middle of the view, moved by dx, dy on the screen. */
    private void drag(View view, float dx, float dy) {
        int[] onScreen = new int[2];
        view.getLocationOnScreen(onScreen);
        // The touch point is the view's centre in screen coordinates, which the decor view
        // expects.
        float x = onScreen[0] + view.getWidth() / 2f, y = onScreen[1] + view.getHeight() / 2f;
        // Events enter through the decor view, so hit-testing picks the target as it would for a
        // real finger.
        View screen = editor.getWindow().getDecorView();
        // All three events share one down time, with the move 20 ms and the release 40 ms after
        // it.
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }
}
