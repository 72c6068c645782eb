/*
 * Data-binding adapters let layouts load images through Glide, tint text by product type and set
 * view visibility from two booleans. getProductColor holds the product palette for the text
 * adapter and for other callers.
 */
package com.velvovex.mealpal.utils

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.Glide
import com.velvovex.mealpal.R
import com.velvovex.mealpal.domain.ProductType

/**
 * With requireAll false, either attribute may be set alone. The placeholder is applied only when
 * one is given, and every load cross-fades in.
 */
@BindingAdapter(value = ["glideUrl", "glideFallback"], requireAll = false)
fun AppCompatImageView.loadImage(url: String?, placeholder: Int?) {
  var request = Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade())
  if (placeholder != null) {
    request = request.placeholder(placeholder)
  }
  request.into(this)
}

@ColorInt
fun getProductColor(context: Context, type: ProductType?): Int {
  // A null type falls back to the lunch color. The when has no else branch, so a new ProductType
  // constant will not compile until it is mapped here.
  val colorRes = when (type) {
    null, ProductType.lunch -> R.color.butterfly_red
    ProductType.dinner -> R.color.butterfly_purple
  }

  return ContextCompat.getColor(context, colorRes)
}

/**
 * visible takes priority: (true, any) gives VISIBLE, (false, true) gives INVISIBLE and (false,
 * false) gives GONE.
 */
@BindingAdapter(value = ["visible", "invisible"], requireAll = false)
fun View.applyVisibility(visible: Boolean, invisible: Boolean) {
  visibility =
    if (visible) View.VISIBLE else if (invisible) View.INVISIBLE else View.GONE
}

/** applyVisibility under the name the generated bindings call. */
fun View.setVisible(visible: Boolean, invisible: Boolean) = applyVisibility(visible, invisible)

@BindingAdapter("productType")
fun TextView.setProductTextColor(productType: ProductType) {
  setTextColor(getProductColor(context, productType))
}
