/*
 * Lets data-binding layouts set a TextView's enabled state through an isEnabled attribute.
 */
package com.velvovex.mealpal.utils

import android.widget.TextView

import androidx.databinding.BindingAdapter

@BindingAdapter("isEnabled")
fun setViewEnabled(view: TextView,isEnabled : Boolean){
    view.isEnabled = isEnabled
}
