package app.tasks

import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.velvovex.mealpal.utils.UserLocationService
import io.reactivex.Observable
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.concurrent.Callable
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of three jobs chosen by kind. Target must have the type that kind casts it to, or call
 * throws ClassCastException.
 */
class CallableTask(
    val target: Any, // 任何需要的依赖对象
    val kind: Int
) : Callable<Any?> {
    override fun call(): Any? = when (kind) {
        // Task 0: 获取 "firebase" 命名空间的配置
        0 -> {
            val component = target as RemoteConfigComponent
            component.b("firebase")
        }
        // Task 1: 读取缓存配置文件，文件不存在或内容无效时返回 null
        1 -> {
            val storageClient = target as ConfigStorageClient
            // Locks on the storage client, so this read never overlaps other code synchronized on
            // the same client.
            synchronized(storageClient) {
                var fis: FileInputStream? = null
                try {
                    fis = storageClient.a.openFileInput(storageClient.b)
                    val available = fis.available()
                    val buffer = ByteArray(available)
                    fis.read(buffer, 0, available)
                    val jsonString = String(buffer, Charsets.UTF_8)
                    ConfigContainer.a(JSONObject(jsonString))
                } catch (e: JSONException) {
                    null
                } catch (e: FileNotFoundException) {
                    null
                } finally {
                    // Runs on success and on both null paths. Any other IOException still
                    // propagates, after the stream is closed.
                    fis?.close()
                }
            }
        }
        // Task 2: 获取当前地址
        else -> {
            val locationService = target as UserLocationService
            val snapshot = locationService.filterManager.filterState.value
            // Without a city there is nothing to search, so the stream errors instead.
            if (snapshot.cityId == null) {
                Observable.error<Any>(Exception("City not set"))
            } else {
                try {
                    val addresses = locationService.searchAddresses(snapshot.cityId!!)

                    // A chosen map address wins. Otherwise the default from the search is used, or
                    // the current address when the search finds nothing.
                    val address = if (snapshot.mapAddressId.isNullOrEmpty()) {
                        if (addresses.isEmpty()) locationService.resolveCurrentAddress()
                        else locationService.selectDefaultAddress(addresses)
                    } else {
                        snapshot.address
                    }

                    Observable.just(address)
                } catch (e: Exception) {
                    Observable.just(locationService.resolveCurrentAddress())
                }
            }
        }
    }
}
