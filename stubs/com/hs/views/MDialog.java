// Replacement for the SDK's two-button dialog: a title, a message, and a negative and a positive
// button whose listeners are called when pressed.
package com.hs.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MDialog extends AlertDialog {

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public MDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        setButton(BUTTON_NEGATIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onNoClick();
            }
        });
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        setButton(BUTTON_POSITIVE, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onYesClick();
            }
        });
    }
}
