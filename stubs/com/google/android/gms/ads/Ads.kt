// Stand-in for the ads SDK, which no registry serves; it is an ad service, and no ad server exists
// here. Every ad load (banner, interstitial, app-open) fails with a no-fill error, reported on the
// main thread after the load call has returned.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class AdRequest(builder: Builder) {
    class Builder {
        fun build() = AdRequest(this)
    }
}

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}

internal fun failLoad(onFailed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { onFailed(LoadAdError(3, "No fill.")) }
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

/** A banner, placed in layouts. */
class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var listener: AdListener? = null

    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) = failLoad { listener?.onAdFailedToLoad(it) }
}

object MobileAds {
    fun getVersion() = "0.0.0 (stand-in)"
}

class RequestConfiguration {
    val a = -1
    val b = -1
}
