/*
 * Hosts the card-update screen. It sets its data-bound layout, injects itself through the
 * component the base class created, makes the dismiss icon act as Back, and shows UpdateCCFragment
 * in its own container.
 */
package com.velvovex.mealpal.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.databinding.ActivityUpdateCcBinding;
import com.velvovex.mealpal.onboarding.updatecc.UpdateCCFragment;

public class UpdateCCActivity extends MealPalActivity {

 public static final int DEFAULT_VALUE = 0;

 @Override
 public final void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

  ActivityUpdateCcBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_update_cc);
  appComponent.injectUpdateCCActivity(this);

  binding.dismissIcon.setOnClickListener(v -> onBackPressed());

  // After recreation the fragment manager restores the fragment itself, so adding it again would
  // put a second copy in the container.
  if (savedInstanceState == null) {
   showFragment(new UpdateCCFragment(),false,true);
  }
 }

 @Override
 public final int getFragmentContainerId() {
  return R.id.update_cc_fragment_container;
 }
}
