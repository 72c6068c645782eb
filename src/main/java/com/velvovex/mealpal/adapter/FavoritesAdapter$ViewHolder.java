/*
 * A RecyclerView view holder whose protected no-argument constructor passes a null item view.
 */
package com.velvovex.mealpal.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class FavoritesAdapter$ViewHolder extends RecyclerView.ViewHolder {
	protected FavoritesAdapter$ViewHolder() {
		super(null);
	}
}
