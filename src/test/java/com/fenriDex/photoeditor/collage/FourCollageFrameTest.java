package com.fenriDex.photoeditor.collage;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.fenriDex.photoeditor.CollageEditorTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FourCollageFrameTest extends CollageEditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_four_collage;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return FourCollageGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return FourCollageFrame.class;
    }

    @Override
    protected int photos() {
        return 4;
    }

    /** Every four-photo layout holds the blurred background; this one is not the first. */
    @Override
    protected int layoutPosition() {
        return 3;
    }

    /** Each slot has its own menu, request codes and sign. */
    @Test
    public void everySlotKeepsItsOwnPhoto() throws Exception {
        everySlotEditsChangesAndRefillsItsOwnPhoto();
    }

    /** A pick of fewer photos than slots leaves the sign on each empty slot, and the sign fills it. */
    @Test
    public void emptySlotShowsTheSignThatFillsIt() throws Exception {
        openLayout(Robolectric.buildActivity(FourCollageGrid.class).setup().get(), 1, 0, 2);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_main_select3).getVisibility());
        View sign = editor.findViewById(R.id.img_main_select4);
        assertTrue(sign.isShown());
        sign.performClick();
        pick(5, 1);
        settleSlot(3, COLOURS[5]);
        assertEquals(View.GONE, sign.getVisibility());
    }
}
