/*
 * Runs the base editor checks on the three-photo collage: the launcher's three-collage button
 * opens ThreeCollageGrid, whose chosen layout opens ThreeCollageFrame.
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
public class ThreeCollageFrameTest extends CollageEditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_three_collage;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return ThreeCollageGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return ThreeCollageFrame.class;
    }

    @Override
    protected int photos() {
        return 3;
    }

    /** Every position but 0 shows the blurred background. */
    @Override
    protected int layoutPosition() {
        // Position 1 is the lowest position that meets that rule.
        return 1;
    }

    /** Each slot has its own menu, request codes and sign. */
    @Test
    public void everySlotKeepsItsOwnPhoto() throws Exception {
        // The slot checks live in the base class; this test only runs them for this editor.
        everySlotEditsChangesAndRefillsItsOwnPhoto();
    }
}
