// Stand-in for ColorPickerView's colour picker dialog.
package afzkl.development.colorpickerview.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Lets the user mix a colour with red, green and blue sliders (and alpha when asked), shown in a
 * swatch. OK hands the colour to the host activity's
 * {@link ColorPickerDialogListener#onColorSelected(int, int)}; closing the dialog any other way
 * calls {@link ColorPickerDialogListener#onDialogDismissed(int)}. The host activity must implement
 * {@link ColorPickerDialogListener}.
 */
public class ColorPickerDialogFragment extends DialogFragment {

    /**
     * Told the outcome; implemented by the host activity.
     */
    public interface ColorPickerDialogListener {
        /** The colour chosen with OK. */
        void onColorSelected(int dialogId, int color);

        /** The dialog closed without a colour. */
        void onDialogDismissed(int dialogId);
    }

    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";
    private static final String ARG_OK = "ok";
    private static final String ARG_COLOR = "color";
    private static final String ARG_ALPHA = "alpha";

    /** alpha, red, green, blue */
    private final SeekBar[] sliders = new SeekBar[4];
    private View swatch;
    private boolean chosen;

    /**
     * A picker starting at initialColor; a null title or ok text gets a default.
     */
    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String ok, int initialColor, boolean showAlpha) {
        Bundle args = new Bundle();
        args.putInt(ARG_ID, dialogId);
        args.putString(ARG_TITLE, title != null ? title : "Pick a colour");
        args.putString(ARG_OK, ok != null ? ok : "OK");
        args.putInt(ARG_COLOR, initialColor);
        args.putBoolean(ARG_ALPHA, showAlpha);
        ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        int color = args.getInt(ARG_COLOR);
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(280));

        TextView title = new TextView(getActivity());
        title.setText(args.getString(ARG_TITLE));
        title.setTextSize(20);
        layout.addView(title);

        swatch = new View(getActivity());
        swatch.setBackgroundColor(color);
        LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        swatchParams.topMargin = padding;
        layout.addView(swatch, swatchParams);

        String[] names = {"Alpha", "Red", "Green", "Blue"};
        int[] values = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        SeekBar.OnSeekBarChangeListener onChange = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                swatch.setBackgroundColor(currentColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        for (int i = 0; i < sliders.length; i++) {
            sliders[i] = new SeekBar(getActivity());
            sliders[i].setMax(255);
            sliders[i].setProgress(values[i]);
            sliders[i].setOnSeekBarChangeListener(onChange);
            // The alpha slider keeps the initial alpha when it is not shown.
            if (i > 0 || args.getBoolean(ARG_ALPHA)) {
                TextView label = new TextView(getActivity());
                label.setText(names[i]);
                layout.addView(label);
                layout.addView(sliders[i]);
            }
        }

        Button okButton = new Button(getActivity());
        okButton.setText(args.getString(ARG_OK));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = true;
                ((ColorPickerDialogListener) getActivity()).onColorSelected(args.getInt(ARG_ID), currentColor());
                dismiss();
            }
        });
        layout.addView(okButton);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!chosen && getActivity() != null) {
            ((ColorPickerDialogListener) getActivity()).onDialogDismissed(getArguments().getInt(ARG_ID));
        }
    }

    private int currentColor() {
        return Color.argb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress(),
                sliders[3].getProgress());
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
