package com.ixvotor.tataskyremote

import android.content.Context
import android.hardware.IConsumerIrService
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import irblaster.IrBlaster
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import java.util.concurrent.TimeUnit

/** Registers a fresh IR-blaster stand-in as the phone's consumer IR service. */
fun registerBlaster() = IrBlaster().also {
    ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService::class.java, it)
    ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, true)
}

fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The shown remote's key whose row in rt1 is [key]. */
fun MainActivity.key(key: String): View {
    val found = ArrayList<View>()
    findViewById<View>(R.id.flFragment)!!.findViewsWithText(found, key, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
    return found.single()
}

/** The item [id] of the options menu, created as the action bar creates it. */
fun MainActivity.menuItem(id: Int): MenuItem = PopupMenu(this, null).menu.also { onCreateOptionsMenu(it) }.findItem(id)

/** The class name of the remote shown in flFragment, once pending transactions have run. */
fun MainActivity.shownRemote(): String? {
    idle(0)
    return supportFragmentManager.findFragmentById(R.id.flFragment)!!::class.simpleName
}

fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

/** Runs the main looper, without moving its clock, until [done] holds (Glide loads on its own threads). */
fun idleUntil(done: () -> Boolean) {
    repeat(100) {
        if (done()) return
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
}
