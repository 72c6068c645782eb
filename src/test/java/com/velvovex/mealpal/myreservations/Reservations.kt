package com.velvovex.mealpal.myreservations

import android.Manifest
import android.app.Activity
import android.hardware.Camera
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.R
import com.velvovex.mealpal.StartApp
import com.velvovex.mealpal.barcode.camera.CameraSourcePreview
import com.velvovex.mealpal.view.WheelPicker
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** Runs from the start to the reservations tab of an active member and follows what it opens. */
object Reservations {
    /**
     * A server of the test class's own, on a copy of the seed in which it is midday in New York
     * (lunch pickups are open, later orders can change) and every meal is served every day, then [edit]ed.
     */
    fun server(name: String, edit: (String) -> String = { it }) {
        val offset = 12 - ZonedDateTime.now(ZoneOffset.UTC).hour
        ApiServer.startEveryDay("reservations-$name") {
            it.replace("\"timezone_offset_hours\": -5", "\"timezone_offset_hours\": $offset")
                .replace("\"America/New_York\"", "\"Etc/GMT${if (offset > 0) "-" else "+"}${abs(offset)}\"").let(edit)
        }
    }

    /** From the start to the reservations tab, once its upcoming rows are laid out. */
    fun openTab(): FragmentActivity {
        val main = StartApp.startApp(null, "active@example.com").activity as FragmentActivity
        // The main screen may start screens of its own at start; those are not ours.
        while (shadowOf(main).nextStartedActivity != null) continue
        main.findViewById<View>(R.id.navigation_reservations).performClick()
        ApiServer.idleUntil { texts(main).contains("Upcoming") }
        return main
    }

    fun texts(activity: Activity) = StartApp.texts(activity.window.decorView)

    /** The texts of each row of the reservations list, scrolling it through to its end. */
    fun rows(main: Activity): List<List<String>> {
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().first()
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            idle()
            StartApp.texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
        }
    }

    /** The reservations list's row showing [text], scrolled into view. */
    fun row(main: Activity, text: String): View {
        val list = views(main.window.decorView).filterIsInstance<RecyclerView>().first()
        val position = rows(main).indexOfFirst { it.contains(text) }
        check(position >= 0) { "no row shows $text" }
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the reservation row showing [text] and builds the meal screen it opens. */
    fun open(main: Activity, text: String): FragmentActivity {
        row(main, text).performClick()
        ApiServer.idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        return follow(main)
    }

    /** Builds the activity that [from] started last, as the system would. */
    fun follow(from: Activity): FragmentActivity {
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Waits until the screen shows a view with [text], scrolling its lists to it, then taps it. */
    fun tap(activity: Activity, text: String) {
        ApiServer.idleUntil { withText(activity, text) != null || scrollTo(activity, text) }
        var view = withText(activity, text) ?: error("no view shows $text: " + texts(activity))
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    private fun scrollTo(activity: Activity, text: String) = views(activity.window.decorView)
        .filterIsInstance<RecyclerView>().filter { it.isShown }.any { list ->
            (0 until (list.adapter?.itemCount ?: 0)).any { list.scrollToPosition(it); idle(); withText(activity, text) != null }
        }

    /** A shown view with [text] (or described so), in the activity's window or a dialog's. */
    fun withText(activity: Activity, text: String): View? =
        (listOf(activity.window.decorView) + dialogs(activity)).flatMap(::views)
            .lastOrNull { it.isShown && (StartApp.texts(it) == listOf(text) || it.contentDescription == text) }

    private fun dialogs(activity: Activity): List<View> =
        (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** From the reservation row showing [meal]: picks it up with the restaurant's [code], and the screen that answers. */
    fun pickUpWithCode(main: Activity, meal: String, code: String): FragmentActivity {
        val scanner = openScanner(main, meal)
        scan(scanner, code)
        return follow(scanner)
    }

    /** From the reservation row showing [meal]: taps "Pick up", and the scanner screen it opens. */
    fun openScanner(main: Activity, meal: String): FragmentActivity {
        val screen = open(main, meal)
        tap(screen, "Pick up")
        // The first scan is announced: three minutes to show the confirmation once scanned.
        if (withText(screen, "Three minutes") != null) tap(screen, "OK")
        return follow(screen)
    }

    /** Turns a shown wheel (quantity, pickup time) to its item at [index], as a finger would. */
    fun pick(activity: Activity, index: Int) {
        ApiServer.idleUntil { wheels(activity).isNotEmpty() }
        val wheel = wheels(activity).last()
        val scroll = views(wheel).filterIsInstance<NestedScrollView>().first()
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        scroll.scrollTo(0, index * wheel.itemHeight)
        scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle()
    }

    private fun wheels(activity: Activity) = (listOf(activity.window.decorView) + dialogs(activity)).flatMap(::views)
        .filterIsInstance<WheelPicker>().filter { it.isShown && it.items.isNotEmpty() }

    /** The member's upcoming order of the meal [meal], as the server has it now. */
    fun upcoming(meal: String): JSONObject {
        val orders = JSONArray(ApiServer.call("active@example.com", "/api/v6/upcoming_orders"))
        return (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getJSONObject("meal").getString("name") == meal }
    }

    /**
     * Plays the device's part on a scanner screen: its preview surface appears, then the camera's
     * next frame (NV21) shows [text] as a QR code.
     */
    fun scan(scanner: Activity, text: String) {
        val camera = preview(scanner).cameraSource.camera
        val size = camera.parameters.previewSize
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height)
        val frame = shadowOf(camera).addedCallbackBuffers.first()
        frame.fill(128.toByte())
        for (y in 0 until size.height) for (x in 0 until size.width) {
            frame[y * size.width + x] = if (x < code.width && code.get(x, y)) 0 else 255.toByte()
        }
        shadowOf(camera).invokePreviewCallback(frame)
        ApiServer.idleUntil { shadowOf(scanner).peekNextStartedActivity() != null }
    }

    /** The scanner screen's camera preview, once its surface has appeared. */
    fun preview(scanner: Activity): CameraSourcePreview {
        val preview = scanner.findViewById<CameraSourcePreview>(R.id.preview_view)
        shadowOf(preview.surfaceView).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(preview.surfaceView.holder) }
        return preview
    }

    /** The device's camera, granted to the app: one back camera. */
    fun grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    }

}
