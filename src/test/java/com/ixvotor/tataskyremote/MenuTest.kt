/*
 * Checks MainActivity's options menu and back handling by calling onOptionsItemSelected with items
 * from menuItem, then reading view visibility and the intents Robolectric recorded: the remote
 * selector, the favourite remote, rating, sharing, and the order in which back acts on the panel
 * and the exit popup.
 */
package com.ixvotor.tataskyremote

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    /**
     * The web form of the store page, expected in the fallback rate intent and inside the share
     * text.
     */
    private val storePage = "http://play.google.com/store/apps/details?id=com.ixvotor.tataskyremote"

    @Test
    fun changeRemoteOpensSelectorWhoseImagesPickTheRemote() {
        val main = startMain()
        val panel = main.findViewById<View>(R.id.selectorLay)!!
        main.onOptionsItemSelected(main.menuItem(R.id.changeRem))
        assertEquals(View.VISIBLE, panel.visibility)
        // Picking an image both swaps the fragment in flFragment and hides the panel.
        main.findViewById<View>(R.id.btnSelRem4)!!.performClick()
        assertEquals("Remote4Fragment", main.shownRemote())
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun favouriteRemoteShowsOnNextStart() {
        val main = startMain()
        main.findViewById<View>(R.id.btnSelRem3)!!.performClick()
        // The favourite is the remote shown when makeFab is chosen; a second MainActivity must
        // start on it.
        main.onOptionsItemSelected(main.menuItem(R.id.makeFab))
        assertEquals("Remote3Fragment", startMain().shownRemote())
    }

    @Test
    fun rateOpensStorePageInNewDocument() {
        val main = startMain()
        main.onOptionsItemSelected(main.menuItem(R.id.r2051ra))
        // Activities are not checked here, so the market intent is recorded even though no store
        // app exists.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("market://details?id=com.ixvotor.tataskyremote", intent.dataString)
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_DOCUMENT != 0)
    }

    @Test
    fun rateFallsBackToWebPageWithoutStoreApp() {
        val main = startMain()
        // With checkActivities on, starting an intent that nothing resolves throws, so the market
        // URI fails and only the web URL, resolved by the added browser, opens.
        shadowOf(main.application).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), browser)
        main.onOptionsItemSelected(main.menuItem(R.id.r2051ra))
        assertEquals(storePage, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun shareOffersTextWithStoreLink() {
        val main = startMain()
        main.onOptionsItemSelected(main.menuItem(R.id.r2051sa))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(storePage))
    }

    @Test
    fun backClosesPanelThenTogglesExitPopup() {
        val main = startMain()
        val panel = main.findViewById<View>(R.id.selectorLay)!!
        val popup = main.findViewById<View>(R.id.exitLay)!!
        main.onOptionsItemSelected(main.menuItem(R.id.changeRem))
        // The first back only closes the panel; the popup stays hidden.
        main.onBackPressed()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.GONE, popup.visibility)
        // With no panel open, back toggles the popup: this press shows it and the next one hides
        // it.
        main.onBackPressed()
        assertEquals(View.VISIBLE, popup.visibility)
        main.onBackPressed()
        assertEquals(View.GONE, popup.visibility)
        // Shows the popup again, so Cancel can be seen hiding it; the next back shows it for
        // Confirm.
        main.onBackPressed()
        main.findViewById<View>(R.id.btnExitCancle)!!.performClick()
        assertEquals(View.GONE, popup.visibility)
        main.onBackPressed()
        main.findViewById<View>(R.id.btnexitConform)!!.performClick()
        assertTrue(main.isFinishing)
    }
}
