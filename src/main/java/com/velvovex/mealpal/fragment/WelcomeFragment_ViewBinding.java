/*
 * Binds the welcome screen's signup and login buttons with Butter Knife, so that each click
 * reaches the fragment's onViewClicked together with the clicked view. unbind removes both
 * listeners. A second unbind throws IllegalStateException because the target is already null.
 */
package com.velvovex.mealpal.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

public class WelcomeFragment_ViewBinding implements Unbinder {

    public WelcomeFragment target;
    public View signupButton;
    public View loginButton;

    public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_welcome_signup, "method 'onViewClicked'");
        signupButton = view;
        // Both buttons use the same handler, so onViewClicked must branch on the clicked view to
        // tell signup from login.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
        view = Utils.findRequiredView(source, R.id.btn_welcome_login, "method 'onViewClicked'");
        loginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        signupButton.setOnClickListener(null);
        signupButton = null;
        loginButton.setOnClickListener(null);
        loginButton = null;
    }
}
