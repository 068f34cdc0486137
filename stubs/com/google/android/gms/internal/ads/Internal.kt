// Stand-in for the ads SDK's internal flags, executors and log (see com/google/android/gms/ads/Ads.kt).
package com.google.android.gms.internal.ads

import android.content.Context
import android.util.Log
import java.util.concurrent.Executors

/**
 * Flags answer the boolean they were built with, here always false; two single-thread executors;
 * an empty setup call; log calls tagged Ads.
 */
class Flag(private val value: Boolean) {
    fun d(): Any = value
}

object zzbbr {
    val i9 = Flag(false)

    fun a(context: Context) {}
}

object zzbdi {
    val a = Flag(false)
    val b = Flag(false)
}

class zzboc

object zzbzp {
    val a = Executors.newSingleThreadExecutor()
    val b = Executors.newSingleThreadExecutor()
}

object zzcaa {
    fun b(message: String) = Log.d("Ads", message)

    fun e(message: String, e: Throwable) = Log.e("Ads", message, e)

    fun h(message: String, e: Throwable) = Log.w("Ads", message, e)
}
