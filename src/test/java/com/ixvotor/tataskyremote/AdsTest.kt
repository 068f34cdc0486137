/*
 * Robolectric checks of how the app reacts when every ad load fails: the banner is hidden, and the
 * app-open manager reports its step at once and its load failure later.
 */
package com.ixvotor.tataskyremote

import android.view.View
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private fun logged(tag: String, message: String) = ShadowLog.getLogsForTag(tag).count { it.msg.startsWith(message) }

    @Test
    fun bannerIsHiddenWhenItsLoadFails() {
        val banner = startMain().findViewById<View>(R.id.adView)!!
        // Runs the failure that the load posted to the main looper, which is what makes
        // BannerAdListener set GONE.
        idle(0)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun comingToForegroundRunsAppOpenAdManager() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, "com.ixvotor.tataskyremote.lifecycle-process")
        Robolectric.buildActivity(SplashScre::class.java).setup()
        // This line is logged synchronously because no app-open ad is loaded; the load failure is
        // logged only once idle runs its posted callback.
        assertEquals(1, logged("MyApplication", "App open ad step done"))
        idle(0)
        assertEquals(1, logged("AppOpenAdManager", "App open ad failed to load"))
    }
}
