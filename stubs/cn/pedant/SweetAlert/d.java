// Stand-in for the obfuscated face of SweetAlertDialog (obfuscated name d): hands each call on to the real class.
package cn.pedant.SweetAlert;

import android.content.Context;

/**
 * The real {@link SweetAlertDialog} under short names; every setter returns this dialog for
 * chaining.
 */
public class d extends SweetAlertDialog {

    /**
     * Told when a button is clicked; gets the dialog.
     */
    public interface a {
        void a(d dialog);
    }

    public d(Context context, int alertType) {
        super(context, alertType);
    }

    /** Title text. */
    public d a(String title) {
        setTitleText(title);
        return this;
    }

    /** Content text. */
    public d b(String content) {
        setContentText(content);
        return this;
    }

    /** Cancel button text (shows the button). */
    public d c(String text) {
        setCancelText(text);
        return this;
    }

    /** Confirm button text. */
    public d d(String text) {
        setConfirmText(text);
        return this;
    }

    /** Cancel button listener. */
    public d a(a listener) {
        setCancelClickListener(forward(listener));
        return this;
    }

    /** Confirm button listener. */
    public d b(a listener) {
        setConfirmClickListener(forward(listener));
        return this;
    }

    /** Changes the alert type, e.g. to {@link #SUCCESS_TYPE}. */
    public d a(int alertType) {
        changeAlertType(alertType);
        return this;
    }

    private OnSweetClickListener forward(final a listener) {
        return new OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                listener.a(d.this);
            }
        };
    }
}
