/*
 * Base activity that the app's screens extend. In onCreate it gets the app component, injects the
 * error handler and filter manager, and keeps the component for subclasses. Each lifecycle
 * callback logs the instance hash, so log lines from different instances of the same screen can be
 * told apart. The fragment helpers each build one FragmentTransaction that either replaces or adds
 * into getFragmentContainerId, can push it onto the back stack, and commit it. Subclasses override
 * the container id to send these helpers into their own layout.
 */
package com.velvovex.mealpal.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velvovex.mealpal.ErrorHandler;
import com.velvovex.mealpal.MPApp;
import com.velvovex.mealpal.R;
import com.velvovex.mealpal.fragment.MealPalFragment;
import com.velvovex.mealpal.inject.component.AppComponent;
import com.velvovex.mealpal.manager.FilterManager;

import javax.inject.Inject;

import timber.log.Timber;

public class MealPalActivity extends AppCompatActivity {

    protected static final String TAG = "MealPalActivity";

    @Inject public ErrorHandler errorHandler;
    @Inject public FilterManager filterManager;

    /**
     * Assigned in onCreate and null before that, so subclasses must call super.onCreate before
     * using it to inject themselves.
     */
    public AppComponent appComponent;

    /**
     * Target container for the showFragment helpers; subclasses override this, and replaceFragment
     * ignores it.
     */
    public int getFragmentContainerId() {
        return R.id.fragment_container_butterfly_mainactivity;
    }

    /**
     * Replace removes every fragment already in the container, while add puts the new one on top.
     * With addToBackStack, pressing Back undoes the whole transaction. commit only schedules the
     * change, so the fragment is not attached yet when this returns.
     */
    public final void showFragment(Fragment fragment, boolean replaceFragment, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (replaceFragment){
            transaction.replace(getFragmentContainerId(), fragment, null);
        }else{
            transaction.add(getFragmentContainerId(), fragment, null);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }
    /**
     * The four ids go to setCustomAnimations as enter, exit, pop-enter and pop-exit.
     */
    public final void showFragmentWithAnimations(Fragment fragment, boolean replaceFragment, boolean addToBackStack, int anim1, int anim2, int anim3, int anim4) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Custom animations have to be set before replace() / add()
        transaction.setCustomAnimations(anim1, anim2, anim3, anim4);
        if (replaceFragment){
            transaction.replace(getFragmentContainerId(), fragment, null);
        }else{
            transaction.add(getFragmentContainerId(), fragment, null);
        }
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }

        transaction.commit();
    }
    public final void showFragmentWithTag(MealPalFragment fragment, boolean replaceFragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (replaceFragment) {
            transaction.replace(getFragmentContainerId(), fragment, tag);
        } else {
            transaction.add(getFragmentContainerId(), fragment, tag);
        }

        // The lookup runs before commit, so it only finds a fragment with this tag that an earlier
        // transaction added.
        boolean existingBackStackFragment = getSupportFragmentManager().findFragmentByTag(tag) != null;

        if (addToBackStack) {
            if (existingBackStackFragment) {
                // Pops the entry named tag and every entry above it, so repeatedly showing the
                // same tagged screen does not stack up copies on the back stack.
                getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            transaction.addToBackStack(tag);
        }

        transaction.commit();
    }

    /**
     * Always targets R.id.fragment_container rather than getFragmentContainerId and never records
     * a back-stack entry; the fragment passed in is the one shown.
     */
    public final void replaceFragment(Fragment oldFragment, String tag){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, oldFragment, tag);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d(TAG+": onCreate [" +hashCode()+"]");

        appComponent = MPApp.Companion.getOrBuildAppComponent();
        appComponent.injectMealPalActivity(this);
    }

    @Override
    public void onDestroy() {
        Timber.d(TAG+": onDestroy [" +hashCode()+"]");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d(TAG+": onPause [" +hashCode()+"]");
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        Timber.d(TAG+": onPostResume [" +hashCode()+"]");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d(TAG+": onResume [" +hashCode()+"]");
    }

    @Override
    public final void onStart() {
        super.onStart();
        Timber.d(TAG+": onStart [" +hashCode()+"]");
    }

    @Override
    public final void onStop() {
        super.onStop();
        Timber.d(TAG+": onStop [" +hashCode()+"]");
    }
}
