// Stand-in for the ads SDK's interstitial ad (see com/google/android/gms/ads/Ads.kt): no load succeeds.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.failLoad

abstract class InterstitialAd {
    abstract fun show(activity: Activity)

    companion object {
        // Ignores context, ad unit and request, unlike the SDK's load.
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            failLoad(callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
