/*
 * Runs the base editor checks on the picture-in-picture editor: the launcher's PIP button opens
 * PIPGrid, whose chosen layout opens PIPFrame with one photo and a slot that cannot be removed.
 */
package com.fenriDex.photoeditor.pip;

import android.app.Activity;

import com.fenriDex.photoeditor.EditorTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PIPFrameTest extends EditorTestBase {

    @Override
    protected int launcherButton() {
        return R.id.btn_pip;
    }

    @Override
    protected Class<? extends Activity> gridClass() {
        return PIPGrid.class;
    }

    @Override
    protected Class<? extends Activity> editorClass() {
        return PIPFrame.class;
    }

    @Override
    protected int photos() {
        return 1;
    }

    /** Every PIP layout blurs its photo into the background once it has loaded. */
    @Override
    protected int layoutPosition() {
        return 3;
    }

    @Override
    protected int slotId(int i) {
        // There is one slot, so every index maps to img_main.
        return R.id.img_main;
    }

    /** PIP has only the Sticker and Text tabs. */
    @Override
    protected int[] tabs() {
        // The first two entries are 0, as PIP has no card for them; the last two are its two
        // unselected cards.
        return new int[]{0, 0, R.id.card_view_unselect1, R.id.card_view_unselect2};
    }

    @Override
    protected boolean slotCanBeDeleted() {
        // The single photo slot is reported as not removable.
        return false;
    }

    @Override
    protected String positionExtra() {
        return "position";
    }
}
