/*
 * Observes state for a ReferralHistoryFragment and updates its views. Kind 0 handles
 * referral-tracker loads and any other kind handles invitation-reminder sends. Each state is cast
 * from the observed object, so the observer must be registered on data of the matching type.
 * Loading shows the progress bar and success or error hides it. Tracker success fills the
 * fragment's adapter, while reminder success refetches the tracker and shows a confirmation
 * dialog.
 */
package app.focus;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.adapter.ReferralTrackerAdapter;
import com.velvovex.mealpal.api.response.ReferTrackerResponse;
import com.velvovex.mealpal.dialog.MealPalDialog;
import com.velvovex.mealpal.fragment.ReferralHistoryFragment;
import com.velvovex.mealpal.model.states.InvitationReminderState;
import com.velvovex.mealpal.model.states.ReferralTrackerState;
import com.velvovex.mealpal.utils.UtilsKt;

public final class ReferralStateObserver implements Observer {

    /**
     * 0 selects the ReferralTrackerState handling, and every other value is treated as
     * InvitationReminderState.
     */
    public final int kind;

    public final ReferralHistoryFragment fragment;

    public ReferralStateObserver(
            ReferralHistoryFragment fragment,
            int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                ReferralHistoryFragment referralHistoryFragment = fragment;
                // The cast throws ClassCastException if this kind is attached to data of another
                // type. Null passes every instanceof check as false and does nothing.
                ReferralTrackerState referralTrackerState = (ReferralTrackerState) obj;
                if (referralTrackerState instanceof ReferralTrackerState.InProgress) {
                    // 0 and 8 are View.VISIBLE and View.GONE.
                    referralHistoryFragment.binding.progressBar.setVisibility(0);
                    return;
                }
                if (referralTrackerState instanceof ReferralTrackerState.Success) {
                    referralHistoryFragment.binding.progressBar.setVisibility(8);
                    ReferralTrackerState.Success success = (ReferralTrackerState.Success) referralTrackerState;
                    // An empty response shows the empty-history view instead of the list and
                    // leaves the adapter's items unchanged.
                    if (success.getResponse().isEmpty()) {
                        referralHistoryFragment.binding.emptyHistoryView.setVisibility(0);
                        referralHistoryFragment.binding.historyList.setVisibility(8);
                        return;
                    }
                    ReferralTrackerAdapter referralTrackerAdapter = referralHistoryFragment.adapter;
                    ReferTrackerResponse response = success.getResponse();
                    if (response == null) {
                        return;
                    }
                    referralHistoryFragment.binding.emptyHistoryView.setVisibility(8);
                    referralHistoryFragment.binding.historyList.setVisibility(0);
                    referralTrackerAdapter.setResponse(response);
                    // Items are rebuilt from scratch in a fixed order: an INVITATION header
                    // followed by the invitations, a BONUS header followed by the bonuses, each
                    // only when that list is non-empty, then a FOOTER. For example, 2 invitations
                    // and no bonuses give INVITATION, inv1, inv2, FOOTER, four items.
                    referralTrackerAdapter.getItems().clear();
                    if (response.getInvitations() != null && response.getInvitations().size() > 0) {
                        referralTrackerAdapter.getItems().add(ReferralTrackerAdapter.Section.INVITATION);
                        referralTrackerAdapter.getItems().addAll(response.getInvitations());
                    }
                    if (response.getBonuses() != null && response.getBonuses().size() > 0) {
                        referralTrackerAdapter.getItems().add(ReferralTrackerAdapter.Section.BONUS);
                        referralTrackerAdapter.getItems().addAll(response.getBonuses());
                    }
                    // The footer is added only when at least one section was added, so a response
                    // with neither list leaves the adapter with no items.
                    if (referralTrackerAdapter.getItems().size() > 0) {
                        referralTrackerAdapter.getItems().add(ReferralTrackerAdapter.Section.FOOTER);
                    }
                    // The whole list is redrawn because its items were replaced wholesale.
                    referralTrackerAdapter.notifyDataSetChanged();
                    return;
                }
                if (referralTrackerState instanceof ReferralTrackerState.Error) {
                    referralHistoryFragment.binding.progressBar.setVisibility(8);
                    Throwable error = ((ReferralTrackerState.Error) referralTrackerState).getError();
                    // Errors that isIgnorableApiError accepts show the in-page error view, and all
                    // others go to a snackbar on the fragment's view.
                    if (UtilsKt.isIgnorableApiError(error, null)) {
                        referralHistoryFragment.binding.errorView.setVisibility(0);
                    } else {
                        referralHistoryFragment.errorHandler.showThrowableSnackbar(referralHistoryFragment.getView(), error);
                    }
                }
                return;
            }
            default: {
                ReferralHistoryFragment referralHistoryFragment = fragment;
                InvitationReminderState invitationReminderState = (InvitationReminderState) obj;
                if (invitationReminderState instanceof InvitationReminderState.InProgress) {
                    referralHistoryFragment.binding.progressBar.setVisibility(0);
                    return;
                } else if (invitationReminderState instanceof InvitationReminderState.Success) {
                    referralHistoryFragment.binding.progressBar.setVisibility(8);
                    // Refetching the tracker refreshes the history after a reminder is resent.
                    referralHistoryFragment.viewModel.fetchReferralTracker();
                    Context requireContext = referralHistoryFragment.requireContext();
                    // The dialog's only button uses FragmentDismissListener kind 17, which reaches
                    // its default branch and just dismisses. No second button is passed.
                    MealPalDialog.create(R.drawable.ic_check_circle_bg_red, requireContext.getString(R.string.invitation_sent), requireContext.getString(R.string.invitation_resent_msg), new MealPalDialog.Button(MealPalDialog.ButtonType.TEXT, requireContext.getString(R.string.ok), new FragmentDismissListener(17)), null).show(referralHistoryFragment.getParentFragmentManager(), "MealPalDialog");
                    return;
                } else if (invitationReminderState instanceof InvitationReminderState.Error) {
                    referralHistoryFragment.binding.progressBar.setVisibility(8);
                    referralHistoryFragment.errorHandler.showThrowableSnackbar(referralHistoryFragment.getView(), ((InvitationReminderState.Error) invitationReminderState).getError());
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
