/*
 * Shows an error dialog whose title, description and button text come from fragment arguments. The
 * three text views are bound in onCreateView and filled in onViewCreated, so binding must come
 * first. Clicking the button, the close icon or the content area dismisses it.
 */
package com.velvovex.mealpal.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvovex.mealpal.R;

public class HttpErrorDialog extends DialogFragment {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_description)
    public TextView mTvDescription;

    @BindView(R.id.tv_button)
    public TextView mTvButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the style in onCreate applies it before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_http_error, container, false);
        // Binds the annotated text views and the click handler to the inflated root.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the texts stay as the layout sets them.
        if(bundle != null) {
            // title and button are read as string resource ids; message is read as literal text.
            mTvTitle.setText(bundle.getInt("title"));
            mTvDescription.setText(bundle.getString("message"));
            mTvButton.setText(bundle.getInt("button"));
        }
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent window background removes the default dialog backdrop, so only the
        // inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The keyboard starts hidden, and the window resizes if it is shown.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * All three ids share one handler, which ignores which view was clicked.
     */
    @OnClick({R.id.tv_button, R.id.ib_close_popup, R.id.layContent})
    public void onViewClicked(View view) {
        dismiss();
    }
}
