/*
 * Checks what a tap on a remote key transmits by comparing the recording IR blaster's calls with
 * that key's code in rt1 of the cached appDB, including codes with '|' alternatives, an unreadable
 * cache, a missing emitter and the tap count that opens the selector.
 */
package com.ixvotor.tataskyremote

import android.app.AlertDialog
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.View
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCloseGuard
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteKeysTest {
    /** The code of [key]'s row in the database that MainActivity copied to the cache. */
    private fun row(main: MainActivity, key: String): String =
        SQLiteDatabase.openDatabase(File(main.cacheDir, "appDB").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT code FROM rt1 WHERE btn = ?", arrayOf(key)).use { it.moveToFirst(); it.getString(0) }
        }

    /**
     * Splits the expected code the way IrSender does: "38000,100,200" must arrive as frequency
     * 38000 with the pattern [100, 200].
     */
    private fun assertSent(expected: String, sent: Pair<Int, IntArray>) {
        val numbers = expected.split(",").map { it.toInt() }
        assertEquals(numbers[0], sent.first)
        assertArrayEquals(numbers.drop(1).toIntArray(), sent.second)
    }

    @Test
    fun tapSendsTheKeysCode() {
        val blaster = registerBlaster()
        val main = startMain()
        // Earlier CloseGuard reports are counted first, so only a leak from the tap itself changes
        // the total.
        val openResources = ShadowCloseGuard.getErrors().size
        main.key("r1_vol_up").performClick()
        assertEquals("the tap's cursor is closed", openResources, ShadowCloseGuard.getErrors().size)
        assertSent(row(main, "r1_vol_up"), blaster.sent.single())
    }

    @Test
    fun onlyTheFirstAlternativeIsSent() {
        val blaster = registerBlaster()
        val main = startMain()
        val code = row(main, "r1_power")
        // The power row must hold alternatives for this case to mean anything; only the text
        // before the first '|' is expected to be sent.
        assertTrue(code.contains("|"))
        main.key("r1_power").performClick()
        assertSent(code.substringBefore("|"), blaster.sent.single())
    }

    @Test
    fun anUnreadableCachedDatabaseStartsTheRemoteThatSendsNothing() {
        val blaster = registerBlaster()
        val cached = File(RuntimeEnvironment.getApplication().cacheDir, "appDB")
        // A directory at the cache path makes the database unopenable; MainActivity still starts
        // and the tap sends nothing.
        cached.mkdirs()
        val main = startMain()
        main.key("r1_vol_up").performClick()
        assertTrue(blaster.sent.isEmpty())
    }

    @Test
    fun withoutAnEmitterTheFifthTapWarnsAndTheCountStartsAgain() {
        // No blaster is registered and the service is marked unavailable, so MainActivity finds no
        // emitter.
        ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false)
        val main = startMain()
        val key = main.key("r1_mute")
        // Four taps show no dialog; the fifth shows the warning.
        repeat(4) { key.performClick() }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        key.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Sensor Missing", shadowOf(dialog).title)
        dialog.dismiss()
        // After dismissal the count restarts: four more taps add no dialog, and the fifth shows a
        // second one.
        repeat(4) { key.performClick() }
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size)
        key.performClick()
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size)
    }

    @Test
    fun thirdTapPromptsOnceAndLaterTapsClosePanel() {
        registerBlaster()
        val main = startMain()
        val panel = main.findViewById<View>(R.id.selectorLay)!!
        val key = main.key("r1_ch_up")
        // Two taps leave the panel hidden; the third opens it together with a single toast.
        repeat(2) { key.performClick() }
        assertEquals(View.GONE, panel.visibility)
        key.performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(1, ShadowToast.shownToastCount())
        // The next tap closes the panel, and the three after it neither reopen it nor toast again.
        key.performClick()
        assertEquals(View.GONE, panel.visibility)
        repeat(3) { key.performClick() }
        assertEquals(View.GONE, panel.visibility)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
