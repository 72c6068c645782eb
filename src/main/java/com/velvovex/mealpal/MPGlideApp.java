/*
 * Glide module for the app; applyOptions only defers to AppGlideModule, so the builder gets no
 * app-specific settings.
 */
package com.velvovex.mealpal;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class MPGlideApp extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder glideBuilder) {
        // Glide's default options.
        super.applyOptions(context, glideBuilder);
    }
}
