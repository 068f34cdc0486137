package adinit

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.internal.client.InitializationCallback
import com.google.android.gms.ads.internal.client.zzej

/** Marks the settings manager initialized and tells every listener that OpenAds queued in it. */
class SettingManagerCallback(private val settingManager: zzej) : InitializationCallback {
    override fun onInitialized(status: InitializationStatus) {
        val listeners = synchronized(settingManager.a) {
            settingManager.c = false
            settingManager.d = true
            settingManager.b.toList().also { settingManager.b.clear() }
        }
        listeners.forEach { it.onInitializationComplete(status) }
    }
}
