package admanager

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

fun interface OnShowAdCompleteListener {
    fun onShowAdComplete()
}

/** Loads app-open ads and shows one when the app comes to the foreground. */
class AppOpenAdManager {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    var isShowingAd = false

    private fun loadAd(context: Context) {
        if (isLoadingAd || appOpenAd != null) return
        isLoadingAd = true
        AppOpenAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoadingAd = false
                    Log.d("AppOpenAdManager", "App open ad failed to load: $error")
                }
            })
    }

    /**
     * Shows the loaded ad; isShowingAd stays true until it is dismissed, then the listener is told
     * and the next ad loads. With none loaded, the listener is told at once and a load starts.
     */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        if (isShowingAd) return
        val ad = appOpenAd
        if (ad == null) {
            listener.onShowAdComplete()
            loadAd(activity)
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                listener.onShowAdComplete()
                loadAd(activity)
            }
        }
        isShowingAd = true
        ad.show(activity)
    }
}
