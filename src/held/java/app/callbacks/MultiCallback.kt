package app.callbacks

import android.content.Context
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.UseCaseConfigFactory
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController
import com.google.firebase.heartbeatinfo.HeartBeatConsumer
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.DefaultUserAgentPublisher
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.platforminfo.UserAgentPublisher
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.mapbox.bindgen.Expected
import com.mapbox.common.EventsServiceError
import com.mapbox.common.EventsServiceResponseCallback
import com.mapbox.common.FlushOperationResultCallback
import com.mapbox.common.TelemetryUtilsResponseCallback
import com.mapbox.common.location.AndroidLiveTrackingClient
import com.mapbox.common.location.BaseLiveTrackingClient
import com.mapbox.common.location.GoogleLiveTrackingClient
import com.mapbox.common.location.LocationClientStartStopCallback
import com.mapbox.common.location.LocationError
import com.mapbox.common.location.LocationServiceImpl
import com.mapbox.common.location.compat.LocationEngineImpl
import com.mapbox.maps.MapProvider
import com.mapbox.maps.module.telemetry.MapTelemetryImpl
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.SignupHelper
import com.velvovex.mealpal.dialog.MealPalDialog
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.domain.PricePerMealDefaults
import com.velvovex.mealpal.domain.Product
import io.reactivex.functions.Function3
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlin.Triple

/**
 * One class implements many single-method interfaces, and kind selects the behaviour. A method is
 * only meaningful for the kinds its branches name. Casts to the wrong argument type throw
 * ClassCastException.
 */
class MultiCallback(val kind: Int) :
    MealPalDialog.OnButtonClickListener,
    CameraFactory.Provider,
    CameraDeviceSurfaceManager.Provider,
    UseCaseConfigFactory.Provider,
    TextInputLayout.LengthCounter,
    LibraryVersionComponent.VersionExtractor,
    Transformer<Any?, Any?>,
    Continuation<Any?, Any>,
    SuccessContinuation<Any?, Any?>,
    LocationClientStartStopCallback,
    GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion,
    Expected.Action<Any?>,
    FlushOperationResultCallback,
    EventsServiceResponseCallback,
    TelemetryUtilsResponseCallback,
    DeepLinkListener,
    Function3<Any?, Any?, Any?, Triple<*, *, *>>,
    ComponentFactory<Any?>,
    Expected.Transformer<Any?, Any?> {
    /**
     * Kinds 0 to 6 each map to one Firebase component; every other kind falls through to
     * RemoteConfigRegistrar.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            0 -> AbtRegistrar.a(container)
            1 -> TransportRegistrar.a(container)
            // Built from the container's Context and FirebaseApp plus provider lookups for
            // heartbeat consumers and the user-agent publisher.
            2 -> DefaultHeartBeatController(
                container.get(Context::class.java),
                container.get(FirebaseApp::class.java).d(),
                container.b(HeartBeatConsumer::class.java),
                container.c(UserAgentPublisher::class.java)
            )
            3 -> FirebaseInstallationsRegistrar.a(container)
            4 -> FirebaseMessagingRegistrar.a(container)
            5 -> FirebasePerfRegistrar.a(container)
            6 -> DefaultUserAgentPublisher.b(container)
            else -> RemoteConfigRegistrar.a(container)
        }
    }

    /**
     * Every kind only dismisses the dialog; the pressed button is never inspected.
     */
    override fun onButtonClick(dialog: MealPalDialog, button: MealPalDialog.Button) {
        when (kind) {
            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            2 -> dialog.dismiss()
            3 -> dialog.dismiss()
            4 -> {
                dialog.dismiss()
            }
            5 -> dialog.dismiss()
            6 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    /**
     * Kind 8 turns a Crashlytics report into UTF-8 JSON bytes, kind 10 protobuf-encodes a
     * messaging event, and any other kind expects a PerfMetric.
     */
    override fun apply(o: Any?): Any {
        return when (kind) {
            8 -> {
                CrashlyticsReportJsonTransform.a.b((o as CrashlyticsReport))
                    .toByteArray(Charset.forName("UTF-8"))
            }
            10 -> {
                val byteArrayOutputStream = ByteArrayOutputStream()
                try {
                    (ProtoEncoderDoNotUse.a as ProtobufEncoder).a(
                        (o as MessagingClientEventExtension),
                        byteArrayOutputStream
                    )
                } catch (e: IOException) {
                }
                // On IOException the bytes written before the failure are still returned; if
                // nothing was written the array is empty.
                byteArrayOutputStream.toByteArray()
            }
            else -> {
                (o as PerfMetric).p()
            }
        }
    }

    /**
     * The LocationError goes to the client picked by kind: 13 Android, 17 Google, otherwise
     * LocationServiceImpl.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            13 -> AndroidLiveTrackingClient.e((p0 as LocationError))
            17 -> GoogleLiveTrackingClient.i((p0 as LocationError))
            else -> LocationServiceImpl.b((p0 as LocationError))
        }
    }

    /**
     * Same result for every kind.
     */
    override fun invoke(): Boolean {
        return GoogleLiveTrackingClient.g()
    }

    /**
     * Kind 14 uses one BaseLiveTrackingClient handler and every other kind the other.
     */
    override fun run(e: LocationError) {
        when (kind) {
            14 -> BaseLiveTrackingClient.a(e)
            else -> BaseLiveTrackingClient.b(e)
        }
    }

    override fun run(p0: Any?) {
        LocationEngineImpl.d((p0 as LocationError))
    }

    /**
     * Kind 20 takes one MapProvider handler and every other kind the other.
     */
    override fun run(expected: Expected<*, *>) {
        when (kind) {
            20 -> MapProvider.c(expected)
            else -> MapProvider.a(expected)
        }
    }

    override fun run(e: EventsServiceError) {
        when (kind) {
            22 -> MapTelemetryImpl.a(e)
            23 -> MapTelemetryImpl.b(e)
            else -> MapTelemetryImpl.c(e)
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        val signupHelper = SignupHelper.getInstance(MPApp.getApp())
        // Falls back to af_sub1 when the deep link carries no value
        val deepLink = result.getDeepLink()?.deepLinkValue ?: result.getDeepLink()?.afSub1
        // Nothing is stored or published when neither the deep link value nor af_sub1 is present.
        if (deepLink != null) {
            // The link is saved under signup_deeplink and also pushed to deeplinkState, so both
            // stored and live readers see it.
            val editor = signupHelper.prefs.edit()
            editor.putString("signup_deeplink", deepLink)
            editor.apply()

            signupHelper.deeplinkState.setValue(deepLink)
        }
    }

    /**
     * Ignores the task and its outcome and always yields 403.
     */
    override fun then(task: Task<Any?>): Any {
        return 403
    }

    /**
     * Ignores the fetch response and returns an already completed task whose result is null.
     */
    override fun then(fetchResponse: Any?): Task<Any?> {
        return Tasks.forResult(null)
    }

    /**
     * Combines three RxJava sources into one Triple. Kind 26 expects a user and two products; any
     * other kind expects a list, a map and price defaults. The collection casts check only List
     * and Map, not their element types.
     */
    override fun apply(first: Any?, second: Any?, third: Any?): Triple<*, *, *> {
        return when (kind) {
            26 -> {
                Triple(
                    (first as MealPalUser),
                    (second as Product),
                    (third as Product)
                )
            }
            else -> {
                Triple(
                    (first as List<*>),
                    (second as Map<*, *>),
                    (third as PricePerMealDefaults)
                )
            }
        }

    }
}
