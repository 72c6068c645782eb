package com.velvovex.mealpal

import android.app.Application
import com.github.tamir7.contacts.Contacts
import com.google.firebase.FirebaseApp
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.RefWatcher
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.SessionManager
import com.velvovex.mealpal.inject.component.AppComponent
import com.velvovex.mealpal.inject.component.DaggerAppComponent
import com.velvovex.mealpal.inject.module.AppModule
import com.velvovex.mealpal.inject.module.NetModule
import com.velvovex.mealpal.manager.AnalyticsManager
import com.velvovex.mealpal.manager.FeatureToggleManager
import com.velvovex.mealpal.manager.FilterManager
import com.velvovex.mealpal.manager.MapAddressManager
import com.velvovex.mealpal.manager.PlannerManager
import com.velvovex.mealpal.manager.SharedPrefsManager
import com.velvovex.mealpal.domain.MealPalUser
import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.utils.AppLifecycleObserver
import kotlinx.coroutines.flow.MutableSharedFlow
import token.BuilderToken

/**
 * The application: it owns the object graph. The instance is set before anything else in
 * onCreate, since AppModule opens its preferences through appContext.
 */
class MPApp : Application() {

    lateinit var identityManager: IdentityManager
    lateinit var filterManager: FilterManager
    lateinit var api: MealPalApi
    lateinit var sharedPrefsManager: SharedPrefsManager
    lateinit var plannerManager: PlannerManager
    lateinit var mapAddressManager: MapAddressManager
    lateinit var sessionManager: SessionManager
    lateinit var analyticsManager: AnalyticsManager
    lateinit var errorHandler: ErrorHandler

    /** App-wide events that no screen owns. */
    val appContainer = AppContainer()

    /** The signed-in user's country code, read anew from the identity on each call. */
    val userCountry: String
        get() = (getOrBuildAppComponent() as DaggerAppComponent).getUserCountryCode()

    override fun onCreate() {
        super.onCreate()
        app = this
        // Each application builds its own graph and preferences manager (a new process starts
        // with none).
        component = null
        SharedPrefsManager.instance = null
        FirebaseApp.initializeApp(this)
        AndroidThreeTen.init(this)
        Contacts.initialize(this)
        getOrBuildAppComponent().injectMPApp(this)
        AppLifecycleObserver.start()
    }

    /** Leak watching is off in this build: the watcher ignores what it is given. */
    fun getRefWatcher(): RefWatcher = RefWatcher.DISABLED

    class AppContainer {
        val defaultAddressCanceled = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    }

    companion object {
        @JvmStatic
        lateinit var app: MPApp

        @JvmStatic
        val instance: MPApp get() = app

        @JvmStatic
        val appContext: MPApp get() = app

        private var component: AppComponent? = null

        @JvmStatic
        fun get(): MPApp = app

        @JvmStatic
        fun getApplication(): MPApp = app

        @JvmStatic
        fun appContext(): MPApp = app

        /** Builds the graph on first use, so code that runs before onCreate finishes still gets it. */
        @JvmStatic
        @Synchronized
        fun getOrBuildAppComponent(): AppComponent =
            component ?: DaggerAppComponent.Builder(BuilderToken()).apply {
                appModule = AppModule(app)
                netModule = NetModule().apply { localServer()?.let { baseUrl = "$it/1/" } }
            }.build().also { component = it }

        /**
         * Runs and tests point the app at a local server with the system property `mealpal.server`
         * (e.g. `http://127.0.0.1:8089`): the API base URL, the remote config file and the geocoding
         * client's base URL come from it.
         */
        private fun localServer(): String? = System.getProperty("mealpal.server")?.also {
            FeatureToggleManager.configUrl = "$it/android_config_prod.json"
            FilterManager.geocodingBaseUrl = "$it/"
        }

        /** A fixed web page's URL, on the local server instead when runs and tests set one (above). */
        @JvmStatic
        fun webUrl(url: String): String =
            System.getProperty("mealpal.server")?.let { url.replace(Regex("^https?://[^/]+"), it) } ?: url

        @JvmStatic
        val appComponent: AppComponent get() = getOrBuildAppComponent()

        @JvmStatic
        fun appComponent(): AppComponent = getOrBuildAppComponent()

        @JvmStatic
        fun ensureInitialized() {
            getOrBuildAppComponent()
        }

        @JvmStatic
        fun currentUser(): MealPalUser? = app.identityManager.currentUser
    }
}
