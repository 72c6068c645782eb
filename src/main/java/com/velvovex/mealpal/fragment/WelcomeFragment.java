/*
 * Shows the welcome layout and forwards sign-up and login button clicks to the host activity
 * through InteractionListener. onAttach requires the host to implement the interface, onCreateView
 * binds the views, onDestroyView releases them, and onDetach drops the host.
 */
package com.velvovex.mealpal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velvovex.mealpal.R;

/**
 * Welcome screen with sign-up and login buttons.
 * Activities that contain this fragment must implement the
 * {@link InteractionListener} interface
 * to handle interaction events.
 */
public class WelcomeFragment extends MealPalFragment {

  public Unbinder unbinder;
  public InteractionListener listener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof InteractionListener) {
      listener = (InteractionListener) context;
    } else {
      // Attaching to a host that lacks the interface throws, so every host must implement it.
      throw new RuntimeException(context.toString()
                                 + " must implement WelcomeFragment.InteractionListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_welcome, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  @OnClick
  public void onViewClicked(View view) {
    // Picks the callback by view id; a click from any other id does nothing.
    switch (view.getId()) {
      case R.id.btn_welcome_signup:
        // listener is null after onDetach, so a late click is ignored.
        if (listener != null) {
          listener.onSignUpClicked();
        }
        break;
      case R.id.btn_welcome_login:
        if (listener != null) {
          // Passes true so the host knows the login request came from this welcome screen.
          listener.onLoginClicked(true);
        }
        break;
    }
  }

  public interface InteractionListener {
    void onSignUpClicked();

    void onLoginClicked(boolean fromWelcomeFragment);
  }

}
