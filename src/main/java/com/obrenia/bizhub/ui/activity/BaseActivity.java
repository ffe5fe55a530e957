package com.obrenia.bizhub.ui.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of every screen activity. Each activity builds its own presenter in initializePresenter and
 * calls it itself where it needs one, so onCreate here does not call it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The subclass calls this at a point of its own choosing; nothing here ever calls it.
     */
    protected abstract void initializePresenter();

    /**
     * Shows a titled message with one "Ok" button. A null listener lets the button just close the
     * dialog.
     */
    public void showAlertDialog(boolean cancelable, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", listener);
        // Unlike the fragment version, the dialog is not kept, so it cannot be dismissed later
        // from here.
        builder.show();
    }
}
