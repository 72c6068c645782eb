package com.velvovex.mealpal.generated.callback;

/**
 * Click listener that forwards each click to its Listener together with the
 * position it was created with.
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    public final Listener mListener;
    /**
     * Fixed at construction, so each instance reports one position.
     */
    public final int mPosition;

    public OnClickListener(Listener listener, int position) {
        mListener = listener;
        mPosition = position;
    }

    @Override
    public void onClick(android.view.View view) {
        // mListener is not null-checked.
        mListener.onClicked(mPosition);
    }

    public interface Listener {
        void onClicked(int position);
    }
}
