package com.velvovex.mealpal;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.module.AppGlideModule;

public class MPGlideApp extends AppGlideModule {
    public final void b(GlideBuilder glideBuilder) {
        throw null;
    }
}
