/*
 * Sends friend invitations and shows the dialog that reports their result. sendInvites wraps the
 * suspending bulk-email call in an RxJava stream that runs on the io scheduler and delivers on the
 * main thread. The stream emits InviteInProgress first, then either InviteSuccess with the request
 * and response or InviteError with the throwable, so a failure arrives as a state instead of
 * ending the stream with an error. showInviteResultDialog chooses the dialog's icon and text from
 * the response, the invite type, the source location and the invitation count.
 */
package com.velvovex.mealpal.manager;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.MealPalApi;
import com.velvovex.mealpal.api.request.InvitesRequest;
import com.velvovex.mealpal.api.request.SourceAttributes;
import com.velvovex.mealpal.api.response.BulkEmailInvitationsResponse;
import com.velvovex.mealpal.dialog.MealPalDialog;
import com.velvovex.mealpal.model.states.InviteState;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlinx.coroutines.rx2.RxSingleKt;

public class FriendsManager {

    /**
     * Within this class, used only to look up the dialog strings.
     */
    public final Context context;
    public final MealPalApi api;

    public FriendsManager(Context context, MealPalApi api, String origin, String source) {
        this.context = context;
        this.api = api;
    }

    public Observable<InviteState> sendInvites(InvitesRequest request) {
        // rxSingle runs the suspending service call in a coroutine with an empty context and emits
        // its one result. Because startWith sits after observeOn, InviteInProgress is emitted on
        // the subscribing thread, before the io work begins. onErrorReturn also catches a failure
        // thrown by the map step.
        return RxSingleKt.<BulkEmailInvitationsResponse>rxSingle(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.service.bulkEmailInvitationsObs(request, continuation))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .<InviteState>map(response -> new InviteState.InviteSuccess(request, response))
            .onErrorReturn(InviteState.InviteError::new)
            .startWith(new InviteState.InviteInProgress());
    }

    public void showInviteResultDialog(FragmentManager fragmentManager,
                                       BulkEmailInvitationsResponse response,
                                       InviteType type, SourceAttributes.Location source,
                                       int numInvitations,
                                       MealPalDialog.OnButtonClickListener listener) {
        // Show result dialog
        if (response.isThresholdCrossed()) {
            // Show on-a-roll dialog
            int total = response.getTotalNumberOfInvitations();
            // A crossed threshold takes priority over type, source and count, so even a single
            // invite gets this dialog; the response's total invitation count fills the message
            // placeholder.
            final MealPalDialog dialog = MealPalDialog
                    .create(R.drawable.ic_on_a_roll,
                            context.getString(R.string.youre_on_a_roll),
                            context.getString(R.string.that_makes_n_friends_youve_invited, total),
                            new MealPalDialog.Button(MealPalDialog.ButtonType.TEXT, context.getString(R.string.ok), listener), null);
            // Every branch shows its dialog under the same tag and attaches the listener to its
            // one OK button.
            dialog.show(fragmentManager, "MealPalDialog");
        } else {
            // SINGLE always gets the same text whatever the source or count; any other type, null
            // included, takes the bulk branch.
            if (type == InviteType.SINGLE) {
                // Show single invite dialog
                final MealPalDialog dialog = MealPalDialog
                        .create(
                                R.drawable.ic_check_circle_bg_red,
                                context.getString(R.string.your_invite_is_sent),
                                context.getString(R.string.your_friend_will_skip_waitlist),
                                new MealPalDialog.Button(MealPalDialog.ButtonType.TEXT, context.getString(R.string.ok), listener),
                                null);
                dialog.show(fragmentManager, "MealPalDialog");
            } else {
                // Show bulk invite dialog
                String message;
                // For example, numInvitations 3 with MEAL_RESERVED gives the plural meal message,
                // while 1 or 0 gives the singular one; every other location picks between the two
                // general invited messages by the same greater-than-one test.
                if (source == SourceAttributes.Location.MEAL_RESERVED) {
                    message = (numInvitations > 1 ?
                            context.getString(R.string.friends_have_been_invite_get_meal_with_you) :
                            context.getString(R.string.friend_has_been_invite_get_meal_with_you));
                } else {
                    message = (numInvitations > 1 ?
                            context.getString(R.string.your_friends_have_been_invited_to_mealpal) :
                            context.getString(R.string.your_friend_has_been_invited_to_mealpal));
                }
                final MealPalDialog dialog = MealPalDialog
                        .create(R.drawable.ic_check_circle_bg_red,
                                context.getString(R.string.sent),
                                message, new MealPalDialog.Button(MealPalDialog.ButtonType.TEXT, context.getString(R.string.ok), listener),
                                null);
                dialog.show(fragmentManager, "MealPalDialog");

            }
        }
    }

    public enum InviteType {SINGLE, MULTIPLE}

    /**
     * Declares no methods; FriendsManager$1 casts it to a concrete type to reach the view it
     * updates.
     */
    public interface InviteFriendsListener {}

}
