/*
 * Shows one referred friend's bonus: the friend's full name, the sign-up date, and a status
 * message chosen by the bonus status. The bonus is read in onCreate from the arguments under
 * "bonus", or from saved state when the fragment is recreated. onSaveInstanceState writes it back
 * under the same key. onCreateView depends on onCreate having set it, and countryCode is read only
 * to pick the support email for a rejected bonus.
 */
package com.velvovex.mealpal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.response.ReferTrackerResponse;
import com.velvovex.mealpal.databinding.FragmentReferredFriendBinding;
import com.velvovex.mealpal.utils.Localization;

public class ReferredFriendFragment extends MealPalFragment {


    public FragmentReferredFriendBinding binding;

    public ReferTrackerResponse.Bonus bonus;
    public String countryCode;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appComponent.injectReferredFriendFragment(this);
        Bundle arg = getArguments();
        // Saved state replaces the arguments when present, so a recreated fragment shows the bonus
        // stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            arg = savedInstanceState;
        }

        if (arg != null) {
            bonus = (ReferTrackerResponse.Bonus) arg.getSerializable("bonus");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_referred_friend,
                container,
                false);

        // Requires a non-null bonus from onCreate; the name is first and last name joined by one
        // space.
        binding.messageView.setText(String.format("%s %s", bonus.getReceiver_first_name(), bonus.getReceiver_last_name()));
        binding.nameView.setText(getString(R.string.sign_up_date, bonus.getDateFormatted()));

        // There is no default branch, so a status not listed here leaves dateView with the text
        // from the layout.
        switch (bonus.getStatus()) {
            case UNPAID:
                binding.dateView.setText(getString(R.string.invite_desc_unpaid, bonus.getTime_until_review()));
                break;
            case COMPLETED:
                binding.dateView.setText(R.string.invite_desc_completed);
                break;
            case REJECTED:
                binding.dateView.setText(getString(R.string.invite_desc_rejected, Localization.INSTANCE.getSupportEmail(countryCode)));
                break;
            case PENDING_REVIEW:
                binding.dateView.setText(getString(R.string.invite_desc_pending, bonus.getTime_until_review()));
                break;
            case PAID:
                // Both prize texts present: the sender-and-receiver message with the sender text.
                // Only the sender text: the sender message. Otherwise the receiver message, which
                // is also used when both texts are empty.
                if (!TextUtils.isEmpty(bonus.getSender_prize_text()) && !TextUtils.isEmpty(bonus.getReceiver_prize_text())) {
                    binding.dateView.setText(getString(R.string.invite_desc_paid_sender_receiver, bonus.getSender_prize_text()));
                } else if (!TextUtils.isEmpty(bonus.getSender_prize_text())) {
                    binding.dateView.setText(getString(R.string.invite_desc_paid_sender, bonus.getSender_prize_text()));
                } else {
                    binding.dateView.setText(getString(R.string.invite_desc_paid_receiver, bonus.getReceiver_prize_text()));
                }
                break;
        }
        return binding.getRoot();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "bonus" key that onCreate reads.
        outState.putSerializable("bonus", bonus);
    }
}
