/*
 * Holds typed references to the search screen's views: the search and location inputs, a clear
 * icon for each, the results list and the toolbar.
 */
package com.velvovex.mealpal.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

public abstract class ActivitySearchBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText locationInput;
    @NonNull
    public final ImageView locationClearIcon;
    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final ImageView searchClearIcon;
    @NonNull
    public final OmegaRecyclerView resultsList;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Subclasses pass views in this order: location input, search input, then the location and
     * search clear icons, the results list and the toolbar.
     */
    public ActivitySearchBinding(Object _bindingComponent, View _root,
            AppCompatEditText locationInput, AppCompatEditText searchInput,
            ImageView locationClearIcon, ImageView searchClearIcon,
            OmegaRecyclerView resultsList, Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.locationInput = locationInput;
        this.locationClearIcon = locationClearIcon;
        this.searchInput = searchInput;
        this.searchClearIcon = searchClearIcon;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
    }
}
