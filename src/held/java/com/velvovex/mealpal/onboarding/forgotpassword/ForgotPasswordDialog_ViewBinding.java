/*
 * Binds a forgot-password dialog's views with Butter Knife. The constructor looks up six required
 * views by id, casts each to its widget type and stores it on the dialog. It then routes clicks on
 * the submit button, the remember button and the content container to the dialog's onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.velvovex.mealpal.onboarding.forgotpassword;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ForgotPasswordDialog_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public ForgotPasswordDialog target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after it clears the
     * dialog's own fields.
     */
    public View submitButton;
    public View rememberButton;
    public View contentView;

    public ForgotPasswordDialog_ViewBinding(ForgotPasswordDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source layout, and castView throws
        // if the view found is not of the given class; the quoted text names the field in those
        // error messages.
        target.tvForgotPasswordCheckEmail = Utils.castView(Utils.findRequiredView(source, R.id.tv_forgot_password_check_email, "field 'tvForgotPasswordCheckEmail'"), R.id.tv_forgot_password_check_email, "field 'tvForgotPasswordCheckEmail'", TextView.class);
        target.tvForgotPasswordInfo = Utils.castView(Utils.findRequiredView(source, R.id.tv_forgot_password_info, "field 'tvForgotPasswordInfo'"), R.id.tv_forgot_password_info, "field 'tvForgotPasswordInfo'", TextView.class);
        target.etEmail = Utils.castView(Utils.findRequiredView(source, R.id.et_forgot_password_email, "field 'etEmail'"), R.id.et_forgot_password_email, "field 'etEmail'", EditText.class);
        target.llResetPasswordSection = Utils.castView(Utils.findRequiredView(source, R.id.ll_reset_password_section, "field 'llResetPasswordSection'"), R.id.ll_reset_password_section, "field 'llResetPasswordSection'", LinearLayout.class);
        target.liLoadingIndicator = Utils.castView(Utils.findRequiredView(source, R.id.liv_login_loading, "field 'liLoadingIndicator'"), R.id.liv_login_loading, "field 'liLoadingIndicator'", AVLoadingIndicatorView.class);
        target.flLoadingIndicatorContainer = Utils.castView(Utils.findRequiredView(source, R.id.fl_login_loading_container, "field 'flLoadingIndicatorContainer'"), R.id.fl_login_loading_container, "field 'flLoadingIndicatorContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_forgot_password_submit, "method 'onViewClicked'");
        submitButton = view;
        // DebouncingOnClickListener passes one click through and drops clicks that follow in quick
        // succession, so a fast double tap reaches the dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
        view = Utils.findRequiredView(source, R.id.btn_forgot_password_remember, "method 'onViewClicked'");
        rememberButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
        // All three views share one handler, and the clicked view is passed so onViewClicked can
        // tell the three sources apart.
        view = Utils.findRequiredView(source, R.id.ll_forgot_password_content, "method 'onViewClicked'");
        contentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    }

    @Override
    public void unbind() {
        // The target is kept in a local and the field nulled before the views are cleared, so any
        // second call fails the check below with IllegalStateException.
        ForgotPasswordDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvForgotPasswordCheckEmail = null;
        target.tvForgotPasswordInfo = null;
        target.etEmail = null;
        target.llResetPasswordSection = null;
        target.liLoadingIndicator = null;
        target.flLoadingIndicatorContainer = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // anonymous listeners that point back to the dialog.
        submitButton.setOnClickListener(null);
        submitButton = null;
        rememberButton.setOnClickListener(null);
        rememberButton = null;
        contentView.setOnClickListener(null);
        contentView = null;
    }
}
