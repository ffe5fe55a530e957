/*
 * Hooks the logout view in BusinessUserSettingFragment's layout to its OnClickLogOut method, and
 * unhooks it on unbind.
 */
package com.obrenia.bizhub.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrenia.bizhub.R;

public class BusinessUserSettingFragment_ViewBinding implements Unbinder {
    private BusinessUserSettingFragment target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View logoutView;

    @UiThread
    public BusinessUserSettingFragment_ViewBinding(final BusinessUserSettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.logout, "method 'OnClickLogOut'");
        logoutView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap calls OnClickLogOut once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickLogOut();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener stops the view from keeping a reference to the fragment after
        // unbind.
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
