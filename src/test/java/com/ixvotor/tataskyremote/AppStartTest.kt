/*
 * Drives the start path under Robolectric: the OpenAds application and its ads initialization, the
 * launcher's splash activity, its delayed hand-off to MainActivity, and the first remote shown.
 * The main looper's clock moves only when idle is called, so each delay is passed explicitly. A
 * second case pauses and resumes the splash during its delay and expects MainActivity to start
 * once.
 */
package com.ixvotor.tataskyremote

import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.google.android.gms.ads.internal.client.zzej
import com.ixvotor.tataskyremote.ads.OpenAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The app's start as the launcher does it; `mvn test -Dtest=AppStartTest` is the start command. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherOpensSplashThenMainScreen() {
        // Registered before MainActivity starts, so its key taps find an emitter.
        registerBlaster()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is OpenAds)
        // SettingManagerCallback sets this done flag, so initialization has already completed
        // while the application was created.
        assertTrue(zzej.c().d)
        assertEquals(1, ShadowLog.getLogsForTag("MyApplication").count { it.msg == "Mobile Ads SDK initialized" })
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splashClass = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(splashClass, launch).setup().get()
        val splashImg = splash.findViewById<ImageView>(R.id.splashImg)!!
        // The image is decoded off the main thread, so the test polls for it instead of idling a
        // fixed time.
        idleUntil { splashImg.drawable != null }
        assertNotNull(splashImg.drawable)
        println("Splash: ${splash::class.simpleName}, image ${splashImg.drawable::class.simpleName}")

        // 2.5 s passes the splash delay; the interstitial load has failed by then, so the hand-off
        // goes ahead without an ad.
        idle(2500)
        assertNull((app as OpenAds).interstitialAd)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The remote fragment's root is the first child of flFragment, and each of its children is
        // read as a Button.
        val remote = main.findViewById<ViewGroup>(R.id.flFragment)!!.getChildAt(0) as ViewGroup
        val shown = main.shownRemote()
        println("Main screen: title '${main.supportActionBar!!.title}', remote $shown")
        println("Keys: " + (0 until remote.childCount).map { (remote.getChildAt(it) as Button).text })
        assertEquals("Tata Sky Remote", main.supportActionBar!!.title)
        assertEquals("Remote1Fragment", shown)
        // MainActivity's copy of the key database must exist and be non-empty.
        assertTrue(File(main.cacheDir, "appDB").length() > 0)
    }

    @Test
    fun splashLeftAndResumedWithinItsDelayOpensMainScreenOnce() {
        val splash = Robolectric.buildActivity(SplashScre::class.java).setup()
        idle(1000)
        // Pausing and resuming 1 s in must not schedule a second start; the second
        // nextStartedActivity returning null shows that only one start was recorded.
        splash.pause().resume()
        idle(5000)
        assertNotNull(shadowOf(splash.get()).nextStartedActivity)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
