/*
 * Runs the base editor checks on the two-photo collage: the launcher's two-collage button opens
 * TwoCollageGrid, whose chosen layout opens TwoCollageFrame.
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
public class TwoCollageFrameTest extends CollageEditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_two_collage;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return TwoCollageGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return TwoCollageFrame.class;
    }

    @Override
    protected int photos() {
        return 2;
    }

    /** backgroundFlags: positions 3..7 show the blurred background. */
    @Override
    protected int layoutPosition() {
        // 3 is the first of those positions, the lowest one that shows the background.
        return 3;
    }

    /** Each slot has its own menu, request codes and sign. */
    @Test
    public void everySlotKeepsItsOwnPhoto() throws Exception {
        // The slot checks live in the base class; this test only runs them for this editor.
        everySlotEditsChangesAndRefillsItsOwnPhoto();
    }
}
