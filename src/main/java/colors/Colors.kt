package colors

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.velvovex.mealpal.R

// Colours of the reusable-packaging ("green screen") choices: the picked row or label and the
// others.

/** Background of the picked answer row. */
fun selectedColor(resources: Resources): Int = ResourcesCompat.getColor(resources, R.color.light_mint, null)

/** Background of the answer rows not picked. */
fun unselectedColor(resources: Resources): Int = ResourcesCompat.getColor(resources, R.color.white, null)

/** Label of the picked package type. */
fun selectedTextColor(resources: Resources): Int = ResourcesCompat.getColor(resources, R.color.status_green, null)

/** Label of the package type not picked. */
fun unselectedTextColor(resources: Resources): Int = ResourcesCompat.getColor(resources, R.color.dark_text_light_gray, null)
