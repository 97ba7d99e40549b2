// Stand-in for the ad network: an interstitial placeholder; nothing goes to a network.
package placeholder.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An interstitial placeholder: a full-screen dialog with the word "Ad" and a close button.
 */
public class Interstitial extends Dialog {

    public Interstitial(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.DKGRAY);

        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(48);
        label.setTextColor(Color.WHITE);
        layout.addView(label);

        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
