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
public class FiveCollageFrameTest extends CollageEditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_five_collage;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return FiveCollageGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return FiveCollageFrame.class;
    }

    @Override
    protected int photos() {
        return 5;
    }

    /** Every five-photo layout holds the blurred background; this one is not the first. */
    @Override
    protected int layoutPosition() {
        return 5;
    }

    /** Each slot has its own menu, request codes and sign. */
    @Test
    public void everySlotKeepsItsOwnPhoto() throws Exception {
        everySlotEditsChangesAndRefillsItsOwnPhoto();
    }
}
