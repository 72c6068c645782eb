/*
 * Binds a FavoritesAdapter$ViewHolder to its item view by looking up favorite_clickable_layout in
 * source as a FrameLayout, then requiring holder to be non-null. The lookup throws if that id is
 * absent from source or its view is not a FrameLayout.
 */
package com.velvovex.mealpal.adapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvovex.mealpal.R;

import java.util.Objects;

public class FavoritesAdapter$ViewHolder_ViewBinding implements Unbinder {

	public FavoritesAdapter$ViewHolder_ViewBinding(FavoritesAdapter$ViewHolder holder, View source) {
		FrameLayout favClickableLayout = Utils.castView(Utils.findRequiredView(source, R.id.favorite_clickable_layout, "field 'favClickableLayout'"), R.id.favorite_clickable_layout, "field 'favClickableLayout'", FrameLayout.class);
		Objects.requireNonNull(holder);
		throw null;
	}

	@Override
	public void unbind() {
		throw new IllegalStateException("Bindings already cleared.");
	}
}
