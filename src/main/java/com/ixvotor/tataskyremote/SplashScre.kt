package com.ixvotor.tataskyremote

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide

import com.ixvotor.tataskyremote.ads.OpenAds

import androidx.appcompat.app.AppCompatActivity

/**
 * Application subclass is not here; SplashScre casts its application to OpenAds, which fails
 * unless OpenAds is the app's Application class.
 */
class SplashScre : AppCompatActivity() {

    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_scre)
        val splashImg = findViewById<ImageView>(R.id.splashImg)


        val decorView = window.decorView
        // Immersive sticky full screen with hidden navigation bar
        val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.systemUiVisibility = uiOptions

        Glide.with(this).load(R.drawable.splash_img).into(splashImg!!)


    }

    override fun onResume() {
        // Every resume schedules this after 2500 ms, and onPause cancels it. A loaded interstitial
        // is shown, otherwise MainActivity opens. When an ad is shown, this activity is not
        // finished here.
        handler.postDelayed({
            (application as OpenAds).interstitialAd?.let { ad ->
                ad.show(this)
            } ?: run {
                Intent(this, MainActivity::class.java).also { mainIntent ->
                    startActivity(mainIntent)
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish()
                }
            }
        }, 2500)
        super.onResume()
    }

    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }
}
