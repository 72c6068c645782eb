/*
 * Declares the typed view references of the add-location screen: the search field with its clear
 * button, the results list, three address-type rows with icons and labels, the save row and
 * button, and a loading overlay. Every field is final and set once from the constructor, so a
 * subclass must pass the views in exactly this parameter order. The static inflate methods build
 * the layout through the data binding library, which returns the binding with these fields filled.
 * No bound variable is declared here.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.omega_r.libs.omegarecyclerview.OmegaRecyclerView;

public abstract class FragmentAddLocationBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Field names differ from the layout ids. The concrete binding fills homeAddressLayout from
     * atv_home, otherAddressLayout from atv_other and workAddressLayout from atv_work.
     */
    public final LinearLayout homeAddressLayout;
    public final LinearLayout otherAddressLayout;
    public final LinearLayout workAddressLayout;
    public final AppCompatEditText locationEditText;
    public final FrameLayout loadingContainer;
    /**
     * This is the work row's icon (iv_address_type_icon). Its label is workLabel
     * (tv_address_type_name), so the work row's ids carry no suffix while the home and other rows
     * do.
     */
    public final ImageView addressTypeIcon;
    public final ImageView homeAddressTypeIcon;
    public final ImageView otherAddressTypeIcon;
    public final AppCompatImageView clearLocationButton;
    public final LinearLayout saveAddressLayout;
    public final OmegaRecyclerView searchResults;
    public final TextView workLabel;
    public final TextView homeLabel;
    public final TextView otherLabel;
    public final TextView saveButton;

    /**
     * The arguments are stored without checks, in the order the subclass passes them. Several
     * neighbouring parameters share a type, so swapped arguments still compile.
     */
    public FragmentAddLocationBinding(Object component, View view,
                                      LinearLayout homeAddressLayout, LinearLayout otherAddressLayout, LinearLayout workAddressLayout,
                                      AppCompatEditText locationEditText, FrameLayout loadingContainer, ImageView addressTypeIcon,
                                      ImageView homeAddressTypeIcon, ImageView otherAddressTypeIcon, AppCompatImageView clearLocationButton,
                                      LinearLayout saveAddressLayout, OmegaRecyclerView searchResults, TextView workLabel,
                                      TextView homeLabel, TextView otherLabel, TextView saveButton) {
        super(0, view, component);
        this.homeAddressLayout = homeAddressLayout;
        this.otherAddressLayout = otherAddressLayout;
        this.workAddressLayout = workAddressLayout;
        this.locationEditText = locationEditText;
        this.loadingContainer = loadingContainer;
        this.addressTypeIcon = addressTypeIcon;
        this.homeAddressTypeIcon = homeAddressTypeIcon;
        this.otherAddressTypeIcon = otherAddressTypeIcon;
        this.clearLocationButton = clearLocationButton;
        this.saveAddressLayout = saveAddressLayout;
        this.searchResults = searchResults;
        this.workLabel = workLabel;
        this.homeLabel = homeLabel;
        this.otherLabel = otherLabel;
        this.saveButton = saveButton;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a container.
     */
    public static FragmentAddLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. The trailing null means no
     * custom DataBindingComponent is used.
     */
    public static FragmentAddLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentAddLocationBinding>inflateInternal(inflater, R.layout.fragment_add_location, root, attachToRoot, null);
    }
}
