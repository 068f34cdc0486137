package ads

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Shows the banner when an ad loads and hides it when none does. */
class BannerAdListener(private val adView: AdView) : AdListener() {
    override fun onAdLoaded() {
        adView.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        adView.visibility = View.GONE
    }
}
