/*
 * Shows the card-update layout and, when its button is clicked, asks the host to update the card
 * through InteractionListener. The host is picked up in onAttach and dropped in onDetach, while
 * the view bindings are made in onCreateView and released in onDestroyView.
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
import com.velvovex.mealpal.utils.Log;

/**
 * Fragment that lets the user update the card; the host is notified through
 * {@link ChurnBadCCFragment.InteractionListener}.
 */
public class ChurnBadCCFragment extends MealPalFragment {

  /**
   * Class.toString yields "class " followed by the full class name, so log lines carry that
   * prefix.
   */
  public static final String TAG = ChurnBadCCFragment.class.toString();

  public Unbinder unbinder;

  public InteractionListener listener;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host without the interface is only logged, not rejected; listener then stays null and
    // clicks do nothing.
    if (context instanceof InteractionListener) {
      listener = (InteractionListener) context;
    } else {
      // Logs only when Log.level is 5 or lower.
      if (5 >= Log.level) {
        Log.logError(TAG, " InteractionListener not set.");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_churn_bad_cc, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings made in onCreateView; running this without a prior onCreateView would
    // hit a null unbinder.
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropped so that a click arriving after detach does not reach the old host.
    listener = null;
  }

  @OnClick
  public void onUpdateCCClicked() {
    // listener is null when the host lacks the interface or after onDetach.
    if (listener != null) {
      listener.onUpdateCCRequested();
    }
  }

  public interface InteractionListener {
    void onUpdateCCRequested();
  }

}
