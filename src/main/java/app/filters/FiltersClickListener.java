/*
 * Stores a FiltersActivity and a kind for the activity's ClickListener type. The class declares
 * nothing besides its constructor, so it only holds these two values.
 */
package app.filters;

import com.velvovex.mealpal.filters.FiltersActivity;

public final class FiltersClickListener implements FiltersActivity.ClickListener {

    public final int kind;

    public final FiltersActivity activity;

    public FiltersClickListener(
            FiltersActivity activity,
            int kind
    ) {
        this.kind = kind;
        this.activity = activity;
    }
}
