/*
 * Click listener that does nothing with the tapped view or any state.
 */
package app.dialogs;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // do nothing
    }
}
