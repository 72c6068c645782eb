/*
 * Lists the user's referral history in a vertical RecyclerView fed by a fragment-scoped view
 * model. onCreateView builds the binding and adapter, then attaches two ReferralStateObserver
 * instances to the view model's referral tracker and invitation reminder streams. It then starts
 * the fetch, logs two view events, and lets a tap on the empty-state view finish the hosting
 * activity.
 */
package com.velvovex.mealpal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.focus.ReferralStateObserver;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.adapter.ReferralTrackerAdapter;
import com.velvovex.mealpal.databinding.FragmentReferralHistoryBinding;
import com.velvovex.mealpal.log.api.LogTag;
import com.velvovex.mealpal.viewmodel.ReferralTrackerViewModel;

public class ReferralHistoryFragment extends MealPalFragment implements ReferralTrackerAdapter.InteractionListener {

    public final static int INITIAL_VALUE = 0;

    public FragmentReferralHistoryBinding binding;
    public ReferralTrackerAdapter adapter;
    public ReferralTrackerViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_referral_history,
                container,
                false);

        adapter = new ReferralTrackerAdapter(getContext(), this);
        binding.historyList.setAdapter(adapter);
        binding.historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scoping to this fragment keeps the same view model across configuration changes of this
        // fragment.
        viewModel = new ViewModelProvider(this).get(ReferralTrackerViewModel.class);
        // Observers follow the view lifecycle, so they stop receiving updates once the view is
        // destroyed; the two observers differ only in their second argument, 0 or 1.
        viewModel.getReferralTracker().observe(getViewLifecycleOwner(), new ReferralStateObserver(this, 0));
        viewModel.getInvitationReminder().observe(getViewLifecycleOwner(), new ReferralStateObserver(this, 1));
        // The fetch is started after both observers are registered, so they receive whatever it
        // posts.
        viewModel.fetchReferralTracker();
        LogTag.ReferTab.ClickReferralHistory.INSTANCE.log();
        LogTag.HistoryReferral.View.INSTANCE.log();
        binding.emptyHistoryView.setOnClickListener(v -> onTabHangingBtnClicked());
        return binding.getRoot();
    }

    /**
     * The empty history leads back to the refer tab, which opened this screen, to invite friends.
     */
    public void onTabHangingBtnClicked() {
        requireActivity().finish();
    }
}
