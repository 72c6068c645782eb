/*
 * Reports whether the device has a network connection by asking the system ConnectivityManager
 * through the app instance. On API 23 and later it checks the active network's
 * NetworkCapabilities, and below that it uses the older NetworkInfo connected flag.
 */
package com.velvovex.mealpal.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.velvovex.mealpal.MPApp
import timber.log.Timber

class OfflineManager  {
    companion object {
        fun isNetworkAvailable(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val cm = MPApp.instance
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetwork
                val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
                // The returns inside this inline apply leave isNetworkAvailable itself. Cellular
                // is tested first, so a network with both cellular and Wi-Fi logs cellular, and
                // any other transport gives false.
                networkCapabilities?.apply {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            Timber.i("Internet: NetworkCapabilities.TRANSPORT_CELLULAR")
                            return true
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            Timber.i("Internet: NetworkCapabilities.TRANSPORT_WIFI")
                            return true
                        }
                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            Timber.i("Internet: NetworkCapabilities.TRANSPORT_ETHERNET")
                            return true
                        }
                        else -> return false
                    }
                }

                // This is reached only when there is no active network or its capabilities are
                // null, because every branch of the when above returns.
                return false
            }
            val activeNetworkInfo = (MPApp.instance
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    }
}
