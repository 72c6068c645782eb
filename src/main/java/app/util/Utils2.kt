/*
 * Top-level helpers that parse regex groups as floats, do small integer arithmetic, read a binder
 * wrapper from a Parcel, and assemble strings through concatenation or StringBuilder.
 */
package app.util

import android.os.Parcel
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.mapbox.bindgen.RecordUtils
import com.mapbox.maps.StyleManagerInterface
import java.util.Arrays
import java.util.regex.Matcher

fun parseFloatGroup(mat: Matcher, lol: Int, s: String?): Float {
    val x = mat.group(lol)
    // A group that did not match is null and throws here; non-numeric text throws
    // NumberFormatException; "2.5" gives 2.5f.
    return x.toFloat()
}

fun hashFloatBits(h: Float, result: Int, m: Int): Int {
    // 0.0f and -0.0f give different bits while all NaNs give one; Int overflow wraps silently.
    return (java.lang.Float.floatToIntBits(h) + result) * m
}

fun scaleAndOffset(o: Int, fullSize: Int, availableSpace: Int, offset: Int): Int {
    // Multiplying before dividing keeps precision: o=3, fullSize=100, availableSpace=40 gives
    // 300/40 = 7 plus offset; zero availableSpace throws ArithmeticException.
    return (o * fullSize) / availableSpace + offset
}

fun lengthWithOffset(s: String?, start: Int): Int {
    // A null s becomes "null", so lengthWithOffset(null, 2) returns 6.
    return s.toString().length + start
}

fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
    val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    // The parcel is recycled here, so the binder must be read first and the caller must not touch
    // the parcel afterward.
    parcel.recycle()
    return wrapper
}

fun joinIntStringInt(t: Int, step: String?, stop: Int): String {
    return StringBuilder().append(t).append(step).append(stop).toString()
}

fun concatInt(prefix: String?, value: Int): String {
    // A null prefix is rendered as "null", e.g. "null5".
    return prefix + value
}

fun concatLong(prefix: String?, value: Long): String {
    return prefix + value
}

fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String {
    return prefix + fragment + suffix
}

fun concatStrings(prefix: String?, suffix: String?): String {
    return prefix + suffix
}

fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    // Mutates the caller's builder and returns all of its contents, including text it held before.
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
    return builder.toString()
}

fun formatArgs(args: Array<Any>, count: Int, format: String, message: String?): String {
    // copyOf pads with nulls when count exceeds args.size and truncates when smaller; a negative
    // count throws.
    return args.let { java.lang.String.format(format, *Arrays.copyOf(it, count)) }
}

fun newBuilderWith(text: String?): StringBuilder {
    return StringBuilder().append(text)
}

fun buildStringWithInt(t: String?, step: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(t).append(step).append(suffix)
}

fun buildStringWithTwoInts(t: String?, step: Int, separator: String?, stop: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(t).append(step).append(separator).append(stop).append(suffix)
}

fun buildStringThree(t: String?, step: String?, stop: String?): StringBuilder {
    return StringBuilder().append(t).append(step).append(stop)
}

fun appendDoubleField(value: Double, builder: StringBuilder, suffix: String?) {
    builder.append(RecordUtils.fieldToString(value))
    builder.append(suffix)
}

fun appendLongField(value: Long, builder: StringBuilder, suffix: String?) {
    builder.append(RecordUtils.fieldToString(value))
    builder.append(suffix)
}

fun logStyleLayerProperty(styleManager: StyleManagerInterface, layerId: String, property: String, builder: StringBuilder, tag: String?) {
    builder.append(styleManager.getStyleLayerProperty(layerId, property))
    // The builder keeps the appended property text after logging.
    Log.e(tag, builder.toString())
}

fun appendStringField(value: String?, builder: StringBuilder, suffix: String?) {
    builder.append(RecordUtils.fieldToString(value))
    builder.append(suffix)
}

fun appendStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}
