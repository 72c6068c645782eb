/*
 * Receives the outcome of a friend-invite request as an RxJava Observer and updates the
 * kitchen-closed view reached through the listener it was given. onNext and onError both need a
 * non-null listener and a view still attached to a window, and both clear the view's in-progress
 * state. Success shows the sent message, hides the email field and relabels the button to invite
 * more friends. Failure converts the throwable to an ApiError and passes its message to the view's
 * ErrorHandler. onSubscribe and onComplete do nothing.
 */
package com.velvovex.mealpal.manager;

import android.view.View;

import callbacks.ErrorCallbacks;

import com.velvovex.mealpal.ErrorHandler;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.api.ApiError;
import com.velvovex.mealpal.utils.AndroidFrameworkUtilsKt;
import com.velvovex.mealpal.view.KitchenClosedView;
import com.velvovex.mealpal.view.KitchenClosedView$1;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FriendsManager$1 implements Observer<Object> {
    public FriendsManager$1(FriendsManager friendsManager, FriendsManager.InviteFriendsListener listener) {
        this.listener = listener;
    }

    public final FriendsManager.InviteFriendsListener listener;

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object o) {
        if (this.listener != null) {
            // The listener is cast to KitchenClosedView$1, whose this$0 field is the view being
            // updated; a listener of any other type throws ClassCastException here.
            KitchenClosedView$1 callback = (KitchenClosedView$1) listener;
            // A detached view is left untouched, so a result arriving after the screen is gone
            // changes nothing.
            if (callback.this$0.isAttachedToWindow()) {
                KitchenClosedView.setInProgressFor(callback.this$0, false);
                KitchenClosedView view = callback.this$0;
                // The invitationSent flag is set together with the switch to the "invite more friends"
                // button.
                view.invitationSent = true;
                view.tvKitchenClosedInviteMsg.setText(R.string.kitchen_closed_invite_sent);
                callback.this$0.etKitchenClosedInvite.setVisibility(View.GONE);
                callback.this$0.btKitchenClosedInvite.setText(R.string.kitchen_closed_invite_more_friends);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.listener != null) {
            ApiError apiError = ApiError.fromThrowable(throwable);
            KitchenClosedView$1 callback = (KitchenClosedView$1) listener;
            if (callback.this$0.isAttachedToWindow()) {
                KitchenClosedView.setInProgressFor(callback.this$0, false);
                KitchenClosedView view = callback.this$0;
                ErrorHandler errorHandler = view.errorHandler;
                // With no ErrorHandler, the in-progress state is still cleared but the error is
                // not shown.
                if (errorHandler != null) {
                    errorHandler.handle(AndroidFrameworkUtilsKt.findFragmentActivity(view.getContext()), apiError.message,
                            ErrorCallbacks.kitchenClosedInviteError);
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
