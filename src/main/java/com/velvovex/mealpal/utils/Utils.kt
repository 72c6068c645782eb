package com.velvovex.mealpal.utils

import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.api.ApiException
import com.velvovex.mealpal.domain.Plan
import com.velvovex.mealpal.domain.ProductType
import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException
import timber.log.Timber

/** Extracts ApiExceptions from a throwable */
fun extractApiExceptions(e: Throwable?): List<ApiException> {
    // Recurses into nested CompositeExceptions. Skipping an entry equal to e prevents endless
    // recursion on a self-reference.
    return when (e) {
        is ApiException -> listOf(e)
        is CompositeException -> e.exceptions
            .mapNotNull { if (it == e) null else extractApiExceptions(it) }
            .flatten()
        else -> emptyList()
    }
}


/** Determines if an [error] is an API error that can be ignored (code 999, 403 or one of [ignoredStatusCodes]) */
fun isIgnorableApiError(error: Throwable, ignoredStatusCodes: List<Int>?) = (error is ApiException)
        && (error.statusCode == 999
        || error.statusCode == 403
        || ignoredStatusCodes?.contains(error.statusCode) == true)


/** Bolds the first case-insensitive match of [search] in [fullstring] */
fun boldFirstMatch(fullstring: String, search: String?): SpannableStringBuilder {
    // indexOf("") returns 0, so a null search would match at the start. The null check below
    // prevents that.
    val matchIndexStart = fullstring.indexOf(search ?: "", ignoreCase = true)
    return SpannableStringBuilder(fullstring).apply {
        if (search != null && matchIndexStart >= 0) {
            setSpan(
                StyleSpan(Typeface.BOLD),
                matchIndexStart,
                matchIndexStart + search.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }
    }
}

/** Chains onErrorReturn but for api errors only */
fun <T> Observable<T>.onNetworkErrorReturn(
    additionalCodes: List<Int>?,
    block: () -> T
): Observable<T> =
    onErrorReturn { error ->
        if (!isIgnorableApiError(error, additionalCodes)) throw error else block()
    }

/** Like onNetworkErrorReturn for a suspending request: returns its result, or null on an ignorable api error */
suspend fun <T> onNetworkErrorReturnNull(
    ignoredStatusCodes: List<Int>?,
    request: suspend () -> T?
): T? =
    try {
        request.invoke()
    } catch (e: Throwable) {
        // Catching Throwable also catches CancellationException. It is not an ApiException, so it
        // is rethrown and cancellation is preserved.
        if (!isIgnorableApiError(e, ignoredStatusCodes)) throw e else null
    }

/** 
Gets api error codes
 */
fun apiErrorCodes(error: Throwable): Set<Int> {
    // Codes from nested composites are flattened, and duplicates collapse in the set.
    return when (error) {
        is ApiException -> setOf(error.statusCode)
        is CompositeException -> error.exceptions.flatMap { apiErrorCodes(it) }.toSet()
        else -> emptySet()
    }
}

/** 
Determines if quantity selection is visible for a [ProductType], based on the plan of its cycle or hold
 */
fun isQuantityVisible(productType: ProductType? = null): Boolean {
    // With no argument, the currently selected filter product is used.
    val product: ProductType = productType ?: MPApp.app.filterManager.filterFlow.value.selectedProduct
    Timber.d("quantityVisibility for %s", product.type)

    val cycle = MPApp.app.identityManager.getCycle(product)
    val hold = MPApp.app.identityManager.getHold(product)
    // A cycle takes precedence. If a cycle exists with no plan, the hold is not consulted.
    val plan: Plan? = if (cycle != null) cycle.plan else hold?.plan
    // With no plan, quantity selection stays hidden.
    return (plan?.reserveInBulkEnabled) ?: false
}

@Suppress("deprecation")
fun fromHtmlCompat(html: String): Spanned {
    // FROM_HTML_MODE_LEGACY on N and above matches the behavior of the single-argument call used
    // on older versions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(html)
    }
}
