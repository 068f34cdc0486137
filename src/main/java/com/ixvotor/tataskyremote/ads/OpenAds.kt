/*
 * Sets up ads for the whole application. When the process is created, it registers itself for
 * activity callbacks, runs the Mobile Ads setting-manager initialization inline, starts observing
 * the process lifecycle, creates the app-open ad manager and requests an interstitial.
 * onActivityStarted keeps currentActivity pointing at the last started activity. On each process
 * ON_START, that activity is handed to the manager so it can show an app-open ad. interstitialAd
 * is shared state: the splash screen reads it to choose between showing the ad and opening
 * MainActivity.
 */
package com.ixvotor.tataskyremote.ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.RemoteException
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import admanager.AppOpenAdManager
import admanager.InitializationListener
import admanager.InterstitialLoadCallback

import adlisteners.ShowCompleteListener

import adinit.SettingManagerCallback

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.client.zzec
import com.google.android.gms.ads.internal.client.zzed
import com.google.android.gms.ads.internal.client.zzej
import com.google.android.gms.ads.internal.client.zzff
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.ads.zzbbr
import com.google.android.gms.internal.ads.zzbdi
import com.google.android.gms.internal.ads.zzboc
import com.google.android.gms.internal.ads.zzbzp
import com.google.android.gms.internal.ads.zzcaa

class OpenAds : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * loadInterstitial requests a new ad only while this is null and isAdLoading is false.
     */
    var interstitialAd: InterstitialAd? = null
    var isAdLoading = false
    var currentActivity: Activity? = null
    /**
     * Must be assigned before any activity starts, because onActivityStarted reads isShowingAd
     * from it; onCreate assigns it before returning.
     */
    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(this)
        Log.d("MyApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
        // Mobile Ads SDK initialization
        val initListener = InitializationListener()
        val settingManager = zzej.c()
        // The labelled run block lets the early returns below leave only this initialization, so
        // onCreate still registers the observer and loads the interstitial.
        run initialization@{
            // If c is already set, the listener is only queued in b and work stops. If d is set,
            // b() is called and work stops. Otherwise c is set and the listener queued, so later
            // calls take the first branch.
            synchronized(settingManager.a) {
                if (settingManager.c) {
                    settingManager.b.add(initListener)
                    return@initialization
                }
                if (settingManager.d) {
                    settingManager.b()
                    return@initialization
                }
                settingManager.c = true
                settingManager.b.add(initListener)
            }
            synchronized(settingManager.e) {
                try {
                    settingManager.a(this)
                    settingManager.f.R2(SettingManagerCallback(settingManager))
                    settingManager.f.s2(zzboc())
                    val configuration = settingManager.g
                    // With both configuration.a and configuration.b at -1, nothing is sent; any
                    // other value in either field makes X1 receive a zzff built from the
                    // configuration.
                    if (configuration.a != -1 || configuration.b != -1) {
                        try {
                            settingManager.f.X1(zzff(configuration))
                        } catch (e: RemoteException) {
                            zzcaa.e("Unable to set request configuration parcel.", e)
                        }
                    }
                } catch (e: RemoteException) {
                    zzcaa.h("MobileAdsSettingManager initialization failed", e)
                }
                zzbbr.a(this)
                // Two flag checks choose where the final step runs: on one of two executors, or,
                // when neither check passes, directly on the calling thread through e(this).
                if (zzbdi.a.d() as Boolean && zzba.d.c.a(zzbbr.i9) as Boolean) {
                    zzcaa.b("Initializing on bg thread")
                    zzbzp.a.execute(zzec(settingManager, this))
                } else if (zzbdi.b.d() as Boolean && zzba.d.c.a(zzbbr.i9) as Boolean) {
                    zzbzp.b.execute(zzed(settingManager, this))
                } else {
                    zzcaa.b("Initializing on calling thread")
                    settingManager.e(this)
                }
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
        loadInterstitial()


    }

    /**
     * Setting isAdLoading before the asynchronous load keeps a second call from starting another
     * request. InterstitialLoadCallback is given this Application.
     */
    private fun loadInterstitial() {
        if (interstitialAd == null && !isAdLoading) {
            isAdLoading = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                this,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest,
                InterstitialLoadCallback(this)
            )
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * While appOpenAdManager reports an ad showing, started activities are ignored, so
     * currentActivity keeps the activity recorded before.
     */
    override fun onActivityStarted(activity: Activity) {
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Nothing is shown until some activity has started and been recorded, since currentActivity
     * starts out null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        currentActivity?.let { appOpenAdManager.showAdIfAvailable(it, ShowCompleteListener()) }
    }
}
