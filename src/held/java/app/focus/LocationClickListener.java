/*
 * Click listener whose only effect is a static field read, chosen by kind: 0 reads from
 * AddLocationFragment and any other value from LocationFragment, and the tapped view is ignored.
 */
package app.focus;

import android.view.View;

import com.velvovex.mealpal.fragment.AddLocationFragment;
import com.velvovex.mealpal.fragment.LocationFragment;

public final class LocationClickListener implements View.OnClickListener {

    public final int kind;

    public LocationClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // reading the static field makes sure the owning class is initialised
                int i = AddLocationFragment.INIT_FLAG;
            }
            break;
            default: {
                // Same class-initialisation read as above, for the other fragment.
                int i = LocationFragment.DEFAULT_FLAG;
            }
            break;
        }
    }
}
