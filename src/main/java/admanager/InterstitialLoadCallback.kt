/*
 * Receives the outcome of an interstitial load and stores it on the OpenAds application, clearing
 * its loading flag on success and on failure alike.
 */
package admanager

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixvotor.tataskyremote.ads.OpenAds

/** Keeps a loaded interstitial in the app for the splash to show. */
class InterstitialLoadCallback(private val app: OpenAds) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        app.interstitialAd = ad
        app.isAdLoading = false
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // A failure also drops any ad kept earlier, so the splash finds null here.
        app.interstitialAd = null
        app.isAdLoading = false
        Log.d("MyApplication", "Interstitial failed to load: $error")
    }
}
