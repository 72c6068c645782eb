/*
 * Declares the typed views of the my-account screen and its one bound variable, a
 * MyAccountFragment. Every view field is final and filled once, in argument order, by a subclass
 * constructor. The position in the long parameter list is the only link between an argument and a
 * field, so reordering it means changing every caller. setFragment is abstract, so storing the
 * fragment is up to the concrete binding, while getFragment only reads the protected field. The
 * static inflate methods create the binding from the fragment_butterfly_my_account layout.
 */
package com.velvovex.mealpal.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.velvovex.mealpal.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvovex.mealpal.fragment.MyAccountFragment;
import com.velvovex.mealpal.view.MealPalToast;
import com.velvovex.mealpal.view.NavigationItemView;
import com.velvovex.mealpal.view.RemainingMealsView;

public abstract class FragmentButterflyMyAccountBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Like the other view fields below, this one is assigned only in the constructor and never
     * replaced.
     */
    public final FrameLayout frameContainer;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    /**
     * The five rows are plain LinearLayouts of the same type, so their order in the constructor is
     * the only thing that tells them apart.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final MealPalToast toast;
    /**
     * There are eight navigation items. navItemEight is declared last, after the text fields, and
     * arrives as the final constructor argument.
     */
    public final NavigationItemView navItemOne;
    public final NavigationItemView navItemTwo;
    public final NavigationItemView navItemThree;
    public final NavigationItemView navItemFour;
    public final NavigationItemView navItemFive;
    public final NavigationItemView navItemSix;
    public final NavigationItemView navItemSeven;
    /**
     * This single progress bar is set once like the other views.
     */
    public final ProgressBar progressBar;
    public final RemainingMealsView remainingMeals;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public final AppCompatImageView titleIcon;
    public final AppCompatTextView subtitleText;
    public final TextView textOne;
    public final TextView textTwo;
    /**
     * textThree is an AppCompatTextView, while the other numbered texts are plain TextView. Its
     * constructor slot is therefore typed differently from its neighbours.
     */
    public final AppCompatTextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final TextView textSeven;
    public final TextView textEight;
    public final TextView textNine;
    public final TextView textTen;
    public final TextView textEleven;
    public final NavigationItemView navItemEight;
    /**
     * Null until something assigns it, because nothing in this class writes it.
     */
    protected MyAccountFragment fragment;

    /**
     * Arguments map one to one onto fields in declaration order, including navItemEight last.
     * Neighbouring parameters of the same type, such as the rows, nav items and texts, compile
     * when swapped and would silently bind the wrong views.
     */
    public FragmentButterflyMyAccountBinding(Object component, View view, FrameLayout frameContainer,
                                             AppCompatImageView firstIcon, AppCompatImageView secondIcon, LinearLayout rowOne,
                                             LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive,
                                             MealPalToast toast, NavigationItemView navItemOne, NavigationItemView navItemTwo,
                                             NavigationItemView navItemThree, NavigationItemView navItemFour, NavigationItemView navItemFive,
                                             NavigationItemView navItemSix, NavigationItemView navItemSeven, ProgressBar progressBar,
                                             RemainingMealsView remainingMeals, ConstraintLayout rootLayout, AppCompatTextView titleText,
                                             AppCompatImageView titleIcon, AppCompatTextView subtitleText, TextView textOne,
                                             TextView textTwo, AppCompatTextView textThree, TextView textFour, TextView textFive,
                                             TextView textSix, TextView textSeven, TextView textEight, TextView textNine,
                                             TextView textTen, TextView textEleven, NavigationItemView navItemEight) {
        super(component, view, 1);
        this.frameContainer = frameContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.toast = toast;
        this.navItemOne = navItemOne;
        this.navItemTwo = navItemTwo;
        this.navItemThree = navItemThree;
        this.navItemFour = navItemFour;
        this.navItemFive = navItemFive;
        this.navItemSix = navItemSix;
        this.navItemSeven = navItemSeven;
        this.progressBar = progressBar;
        this.remainingMeals = remainingMeals;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.titleIcon = titleIcon;
        this.subtitleText = subtitleText;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.navItemEight = navItemEight;
    }

    /**
     * Declared only; the concrete binding supplies the body that stores the fragment.
     */
    public abstract void setFragment(MyAccountFragment fragment);

    /**
     * Returns the protected field, which is null until assigned.
     */
    public MyAccountFragment getFragment() {
      return fragment;
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root to a
     * container.
     */
    public static FragmentButterflyMyAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes a null DataBindingComponent, so the default component is used; when attachToRoot is
     * true, the inflated view is added to root.
     */
    public static FragmentButterflyMyAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<FragmentButterflyMyAccountBinding>inflateInternal(inflater, R.layout.fragment_butterfly_my_account, root, attachToRoot, null);
    }
}
