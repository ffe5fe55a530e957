package com.obrenia.bizhub.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A borderless dialog that shows only a spinning progress bar in the middle of the screen. It
 * cannot be cancelled by the user, so it stays until the loading ends and it is dismissed.
 */
public class CenterProgressDialog extends Dialog {

    public CenterProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background hides the dialog's frame and leaves only the spinner.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
