// Stand-in for the ads SDK's settings manager (see com/google/android/gms/ads/Ads.kt): the
// initialization that OpenAds runs happens here, on the calling thread, with every flag off.
package com.google.android.gms.ads.internal.client

import android.content.Context
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.internal.ads.Flag
import com.google.android.gms.internal.ads.zzboc

/** Told by the SDK when initialization completes. */
fun interface InitializationCallback {
    fun onInitialized(status: InitializationStatus)
}

/** The SDK side of the settings manager. */
class SettingsChannel {
    var callback: InitializationCallback? = null

    fun R2(callback: InitializationCallback) {
        this.callback = callback
    }

    fun s2(adapterCreator: zzboc) {}

    fun X1(configuration: zzff) {}
}

/** The settings manager: lock a guards the listeners b and the flags c (started) and d (done). */
class zzej private constructor() {
    val a = Any()
    val b = ArrayList<OnInitializationCompleteListener>()
    var c = false
    var d = false
    val e = Any()
    lateinit var f: SettingsChannel
    val g = RequestConfiguration()

    fun a(context: Context) {
        f = SettingsChannel()
    }

    fun b() = InitializationStatus()

    /** Completes initialization: tells the callback registered through f.R2. */
    fun e(context: Context) {
        f.callback?.onInitialized(b())
    }

    companion object {
        private val manager = zzej()

        fun c() = manager
    }
}

class zzec(private val manager: zzej, private val context: Context) : Runnable {
    override fun run() = manager.e(context)
}

class zzed(private val manager: zzej, private val context: Context) : Runnable {
    override fun run() = manager.e(context)
}

/** The flag store: every flag answers its default. */
class zzba {
    val c = this

    fun a(flag: Flag): Any = flag.d()

    companion object {
        val d = zzba()
    }
}

class zzff(val configuration: RequestConfiguration)
