/*
 * Wraps one Intent result launcher in a class with a single read-only field.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

class ActivityLauncherHolder(
    val launcher: ActivityResultLauncher<Intent>
)
