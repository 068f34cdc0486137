/*
 * Checks the vibrate menu item: it starts checked, and each selection flips it, shows a toast,
 * stores "true" or "false" through SettingsStore and decides whether a key tap vibrates; a later
 * MainActivity reads the stored value back.
 */
package com.ixvotor.tataskyremote

import android.os.Vibrator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.SettingsStore

@RunWith(RobolectricTestRunner::class)
class VibrationTest {
    /** Taps a key and tells whether the tap vibrated. */
    private fun tapVibrates(main: MainActivity): Boolean {
        // Moves the clock on by 100 ms, so a vibration from an earlier tap, if no longer than
        // that, has ended before this tap.
        idle(100)
        main.key("r1_mute").performClick()
        return shadowOf(main.getSystemService(Vibrator::class.java)).isVibrating
    }

    @Test
    fun menuItemTogglesAndStoresVibration() {
        registerBlaster()
        val main = startMain()
        val item = main.menuItem(R.id.r2051vibe)
        assertTrue(item.isChecked)
        assertTrue(tapVibrates(main))

        main.onOptionsItemSelected(item)
        assertFalse(item.isChecked)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Vibration is Off"))
        assertEquals("false", SettingsStore(main).read())
        assertFalse(tapVibrates(main))

        main.onOptionsItemSelected(item)
        assertTrue(item.isChecked)
        assertTrue(tapVibrates(main))
    }

    @Test
    fun afterRestartItemAndTapsFollowStoredValue() {
        registerBlaster()
        val first = startMain()
        // Switching off in one activity and then starting another shows that the stored value, not
        // the first activity's state, drives the item and the taps.
        first.onOptionsItemSelected(first.menuItem(R.id.r2051vibe))
        val main = startMain()
        assertFalse(main.menuItem(R.id.r2051vibe).isChecked)
        assertFalse(tapVibrates(main))
    }
}
