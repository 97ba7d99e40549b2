/*
 * Runs the base editor checks on the six-photo collage: the launcher's six-collage button opens
 * SixCollageGrid, whose chosen layout opens SixCollageFrame.
 */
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
public class SixCollageFrameTest extends CollageEditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_six_collage;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return SixCollageGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return SixCollageFrame.class;
    }

    @Override
    protected int photos() {
        return 6;
    }

    /** Every Six layout has the blurred background (the editor keeps no flags). */
    @Override
    protected int layoutPosition() {
        // Position 5 opens a layout past the first, so the checks are not tied to layout 0.
        return 5;
    }

    /** Each slot has its own menu, request codes and sign. */
    @Test
    public void everySlotKeepsItsOwnPhoto() throws Exception {
        // The slot checks live in the base class; this test only runs them for this editor.
        everySlotEditsChangesAndRefillsItsOwnPhoto();
    }
}
