package com.fenriDex.photoeditor.collage;

import android.app.Activity;

import com.fenriDex.photoeditor.CollageEditorTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
