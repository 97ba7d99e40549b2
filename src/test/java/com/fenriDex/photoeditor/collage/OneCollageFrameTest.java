package com.fenriDex.photoeditor.collage;

import android.app.Activity;

import com.fenriDex.photoeditor.CollageEditorTestBase;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import id.selfieCamera.b613.photoFrame.free.terbaru.R;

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

    @Override
    protected int slotId(int i) {
        return R.id.img_main;
    }

    @Override
    protected int slotSignId(int i) {
        return R.id.img_main_select;
    }
}
