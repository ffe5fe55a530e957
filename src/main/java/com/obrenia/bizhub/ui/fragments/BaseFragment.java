package com.obrenia.bizhub.ui.fragments;

import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrenia.bizhub.R;
import com.obrenia.bizhub.mvp.presenters.Presenter;
import com.obrenia.bizhub.widgets.CenterProgressDialog;

/**
 * Base of every screen fragment: it builds the presenter before the view exists, and offers the
 * loading indicator, the alert dialogs and the top snack bar that the screens share.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set by initializePresenter during onCreate. Subclasses cast it to their own presenter type.
     */
    protected Presenter presenter;

    /**
     * The last alert shown, kept so a screen can dismiss it when it pauses.
     */
    protected AlertDialog myAlertDialog;

    private CenterProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView uses the presenter, so it is built here, before any view is created.
        initializePresenter();
    }

    /**
     * Must assign presenter and attach the view. It runs before onCreateView, so it must not touch
     * views.
     */
    protected abstract void initializePresenter();

    /**
     * Shows the centred progress dialog while loading is true and hides it otherwise. One dialog
     * serves every call, so repeated calls neither stack nor fail.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            if (progressDialog == null) {
                // Created on first use with the current activity, so getActivity must not be null
                // at that point.
                progressDialog = new CenterProgressDialog(getActivity());
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            // No dialog exists until the first show, so hiding before that does nothing.
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a titled message with one "Ok" button. A null listener lets the button just close the
     * dialog.
     */
    public void showAlertDialog(boolean cancelable, String title, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Ok", listener);
        // This overwrites the previous reference, so an older dialog that is still showing can no
        // longer be reached from here.
        myAlertDialog = builder.show();
    }

    /**
     * Shows a titled message with a positive and a negative button, each with its own label and
     * listener.
     */
    public void showAlertDialogAdvanced(boolean cancelable, String title, String message, String positiveLabel,
                                        String negativeLabel, DialogInterface.OnClickListener positiveListener,
                                        DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(cancelable);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveLabel, positiveListener);
        builder.setNegativeButton(negativeLabel, negativeListener);
        // This replaces myAlertDialog the same way as the one-button version.
        myAlertDialog = builder.show();
    }

    /**
     * Shows the message in a snack bar at the top of the screen, its text in the given colour.
     */
    public void showTopSnackBar(String message, int color) {
        // Needs an attached activity. getActivity is null before attach and after detach, and this
        // line then throws.
        View content = getActivity().findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.make(content, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        // Snackbar.make attaches to the content frame, which is a FrameLayout, so its view carries
        // FrameLayout parameters and the cast holds.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        // TOP moves the bar from its default place at the bottom edge.
        params.gravity = Gravity.TOP;
        snackbarView.setLayoutParams(params);
        // The message text is looked up by the support design library's own id.
        TextView text = snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        text.setTextColor(color);
        snackbar.show();
    }

    /**
     * Sets colour filters on newly loaded copies of the arrow icons, as the screens do on their own
     * copies: forward and back in the dark primary colour, down in white. No view shows these
     * copies, and the vector placeholders keep a filter to the copy it is set on, so nothing on
     * screen changes. It touches no view, so it may run before the views are bound.
     */
    public void setIconColors() {
        Drawable arrowForward = getResources().getDrawable(R.drawable.ic_arrow_forward);
        // MULTIPLY scales each pixel by the filter colour. A white pixel becomes colorPrimaryDark,
        // and a black pixel stays black.
        arrowForward.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
        Drawable back = getResources().getDrawable(R.drawable.ic_back);
        back.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY));
        Drawable arrowDown = getResources().getDrawable(R.drawable.ic_arrow_down);
        arrowDown.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY));
    }
}
