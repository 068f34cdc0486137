/*
 * Runs the main screen of an infrared remote app. It shows one of six remote layouts in a fragment
 * container, turns each key tap into a code looked up in a SQLite database copied from a raw
 * resource, and passes that code to IrSender with the device's ConsumerIrManager. It also handles
 * the options menu, the exit popup and the in-app update check. onCreate must run first: it builds
 * the binding, reads the saved favourite remote and the vibration setting, gets the IR and
 * vibrator services, and copies and opens the database that btnClicked reads. The selectorLay
 * panel calls selectRemote with an index from 0 to 5, and the favourite menu item saves the
 * selectedRemote that selectRemote records.
 */
package com.ixvotor.tataskyremote

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.hardware.ConsumerIrManager
import android.net.Uri
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import ads.BannerAdListener
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.ixvotor.tataskyremote.databinding.ActivityMainBinding
import layouts.ExitViews
import prefs.SettingsStore
import dalretec.Remote1Fragment
import dalretec.Remote2Fragment
import dalretec.Remote3Fragment
import dalretec.Remote4Fragment
import dalretec.Remote5Fragment
import dalretec.Remote6Fragment
import update.UpdateChecker
import java.io.File
import java.io.FileOutputStream

/**
 * Every view reference lives in binding, which onCreate assigns before any other member uses it;
 * reading binding or settings earlier throws because both are lateinit.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private var consumerIrManager: ConsumerIrManager? = null
    private var vibrator: Vibrator? = null
    /**
     * Index of the remote last passed to selectRemote, recorded even when it matches no remote;
     * the favourite menu item saves it as a string.
     */
    private var selectedRemote = 0
    /**
     * Read-only handle used by btnClicked; it stays null when the copied file fails to open, and
     * then taps send nothing.
     */
    private var database: SQLiteDatabase? = null
    /**
     * Counts taps in btnClicked and is reset to 0 only when the missing-sensor dialog is shown, so
     * on a device with an emitter it keeps growing.
     */
    private var tapCount = 0
    /**
     * Taps vibrate only when this value parses as true with Boolean.parseBoolean, which accepts
     * "true" in any case; onCreate replaces the starting value with the stored setting, and the
     * menu toggle updates it.
     */
    private var vibrateSetting = "on"
    /**
     * Stays true until the third tap has shown the selector prompt; once it is false, every later
     * tap hides the selector.
     */
    private var promptPending = true
    /**
     * Holds the vibration setting as a string; onCreate assigns it before the options menu reads
     * it.
     */
    private lateinit var settings: SettingsStore

    companion object {
        /**
         * Picks which part of a stored code btnClicked sends after splitting it on "|". With 0 the
         * first part is sent, so "A|B" sends "A".
         */
        const val DEFAULT_INDEX = 0

    }


    /**
     * Handles one key tap, and the view's contentDescription picks the code to send. With an IR
     * service that has no emitter, only the exact fifth tap shows the missing-sensor dialog,
     * resets the count and returns; the other taps send nothing but still vibrate and run the
     * prompt check. With no IR service at all, taps never vibrate and only the fifth-tap dialog
     * can appear.
     */
    fun btnClicked(view: View) {
        ++tapCount
        if (consumerIrManager != null) {
            // After the reset to 0, the dialog comes back on the fifth tap after that, as long as
            // the device still lacks an emitter.
            if (!consumerIrManager!!.hasIrEmitter() && tapCount == 5) {
                val adb = AlertDialog.Builder(this)
                adb.setTitle("Sensor Missing")
                adb.setMessage("Sorry !! Your Device Lack The IR Blaster Sensor.\nRemote Mightn't Work  :( ")
                adb.setPositiveButton("OK !! ") { _, _ -> }
                val ad = adb.create()
                ad.show()
                tapCount = 0
                return
            } else if (consumerIrManager!!.hasIrEmitter()) {
                val tag = view.contentDescription.toString()
                val db = database
                val cir = consumerIrManager!!
                try {
                    // The button's contentDescription is the key into rt1; it is passed as a bound
                    // argument, so no quoting is needed. Only an exact single match sends
                    // anything.
                    // A database that did not open sends nothing; use closes the cursor after each tap.
                    db?.rawQuery("SELECT code FROM rt1 WHERE btn = ?", arrayOf(tag))?.use { c ->
                        if (c.count == 1) {
                            c.moveToFirst()
                            val possDB = c.getString(0).toString()
                            // A code with no "|" splits into a one-element list, so index 0 is
                            // then the whole string.
                            val poss = possDB.split("|")
                            val pos = poss[DEFAULT_INDEX]
                            println(pos)
                            IrSender.send(pos, cir)
                        }
                    }
                } catch (e: Exception) {
                    // A failure in the query or the send is only printed; the tap still goes on to
                    // vibration and the prompt check.
                    println("sending error $e")
                }
            }
            // Vibration runs whenever an IR service exists, whether or not a code was sent, as a
            // 60 ms pulse at the default amplitude.
            if (vibrator != null && java.lang.Boolean.parseBoolean(vibrateSetting)) {
                vibrator!!.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE))
            }
        } else {
            if (tapCount == 5) {
                val adb = AlertDialog.Builder(this)
                adb.setTitle("Sensor Missing")
                adb.setMessage("Sorry !! Your Device Lack The IR Blaster Sensor.\nRemote Mightn't Work  :( ")
                adb.setPositiveButton("OK !! ") { _, _ -> }
                val ad = adb.create()
                ad.show()
                tapCount = 0
                return
            }
        }
        // promptRemoteSelector runs once, on the 3rd tap; after that every tap runs
        // hideRemoteSelector instead.
        if (promptPending) {
            if (tapCount == 3) {
                // When called on the UI thread, runOnUiThread runs the block at once rather than
                // posting it.
                runOnUiThread { promptRemoteSelector() }
                promptPending = false
            }
        } else {
            runOnUiThread { hideRemoteSelector() }
        }
    }

    /** The one-time prompt: opens the remote selector, where another remote can be picked. */
    private fun promptRemoteSelector() {
        binding.selectorLay.visibility = View.VISIBLE
        Toast.makeText(this, "Remote not responding? Pick another one here.", Toast.LENGTH_LONG).show()
    }

    /** Closes the remote selector if it is open. */
    private fun hideRemoteSelector() {
        binding.selectorLay.visibility = View.GONE
    }

    /**
     * Back closes open panels one at a time, the selector first and then the exit popup. Only when
     * both are hidden does it show the exit popup and request a new banner ad for it. super is
     * never called, so the activity finishes only through the popup's confirm button.
     */
    override fun onBackPressed() {
        if (binding.selectorLay.visibility == View.VISIBLE) binding.selectorLay.visibility = View.GONE
        else if (binding.exitLay.root.visibility == View.VISIBLE) binding.exitLay.root.visibility = View.GONE
        else {
            binding.exitLay.root.visibility = View.VISIBLE
            val adView = binding.exitLay.banner
            adView.loadAd(AdRequest.Builder().build())

            adView.setAdListener(BannerAdListener(adView))
        }
    }
    /**
     * Order matters here: selectRemote needs the binding, because it hides selectorLay. The
     * settings, services and database are set in this method before any tap can reach btnClicked,
     * because the fragment commit is applied later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Look up every view of the layout; a missing one is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val bannerAd1 = ViewBindings.findChildViewById<AdView>(view, R.id.adView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adView))
        val btnSelRem2 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnSelRem2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSelRem2))
        val btnSelRem3 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnSelRem3)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSelRem3))
        val btnSelRem4 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnSelRem4)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSelRem4))
        val btnSelRem5 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnSelRem5)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSelRem5))
        val btnSelRem6 = ViewBindings.findChildViewById<ImageView>(view, R.id.btnSelRem6)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSelRem6))
        val btnSelrem = ViewBindings.findChildViewById<ImageView>(view, R.id.btnSelrem1)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnSelrem1))
        val exitLay = ViewBindings.findChildViewById<View>(view, R.id.exitLay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.exitLay))

        // The exit popup's own views are looked up inside exitLay, not the root, so these IDs are
        // resolved only within that subtree.
        val exitCancle = ViewBindings.findChildViewById<Button>(exitLay, R.id.btnExitCancle)
            ?: throw NullPointerException("Missing required view with ID: " + exitLay.resources.getResourceName(R.id.btnExitCancle))
        val exitCofrm = ViewBindings.findChildViewById<Button>(exitLay, R.id.btnexitConform)
            ?: throw NullPointerException("Missing required view with ID: " + exitLay.resources.getResourceName(R.id.btnexitConform))
        val bannerAd2 = ViewBindings.findChildViewById<AdView>(exitLay, R.id.exitBanner)
            ?: throw NullPointerException("Missing required view with ID: " + exitLay.resources.getResourceName(R.id.exitBanner))
        val txtTitle = ViewBindings.findChildViewById<TextView>(exitLay, R.id.textView)
            ?: throw NullPointerException("Missing required view with ID: " + exitLay.resources.getResourceName(R.id.textView))

        // exitLay is cast to ConstraintLayout; if the layout gives it a different root type, this
        // line throws ClassCastException.
        val binding_exitPopup = ExitViews(exitLay as ConstraintLayout, exitCancle, exitCofrm, bannerAd2, txtTitle)

        val binding_flFragment = ViewBindings.findChildViewById<FrameLayout>(view, R.id.flFragment)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.flFragment))
        val binding_selectorLay = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.selectorLay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.selectorLay))
        val binding_root = view as ConstraintLayout

        // The arguments are passed by position, so their order must match the order of
        // ActivityMainBinding's constructor parameters.
        binding =
            ActivityMainBinding(
                binding_root,
                bannerAd1,
                btnSelRem2,
                btnSelRem3,
                btnSelRem4,
                btnSelRem5,
                btnSelRem6,
                btnSelrem,
                binding_exitPopup,
                binding_flFragment,
                binding_selectorLay
            )

        setContentView(binding_root)

        supportActionBar?.title = "Tata Sky Remote"

        val adView = binding.adView
        adView.loadAd(AdRequest.Builder().build())

        adView.setAdListener(BannerAdListener(adView))



        // The favourite is stored as a string with "0" as the default. toInt throws
        // NumberFormatException on a non-number. A number outside 0 to 5 shows no remote, because
        // selectRemote has no branch for it.
        val pref: SharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        val strName: String = pref.getString("SAVEDFAVREM", "0")!!
        val remChoose = strName.toInt()

        selectRemote(remChoose)

        //vibration setting;

        settings = SettingsStore(this)
        vibrateSetting = settings.read()

        // getSystemService returns null when the service is absent. Casting null to the non-null
        // type throws, and the catch turns that into a null field, which is why every later use
        // checks for null.
        consumerIrManager = try {
            getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
        } catch (e: Exception) {
            null
        }
        vibrator = try {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        } catch (e: Exception) {
            null
        }

        //database

        val databaseFile = File(cacheDir.path + "/" + "appDB")
        // The raw resource is copied only when the cache file is missing, so a copy that already
        // exists is reused as it is.
        if (!databaseFile.exists()) {
            val databaseInputStream = resources.openRawResource(R.raw.rmdb)
            databaseFile.parentFile?.mkdirs()
            // use closes both streams even when the copy throws partway through.
            databaseInputStream.use {
                FileOutputStream(databaseFile).buffered().use { databaseOutputStream ->
                    val buff = ByteArray(1024 * 10)
                    // Copies in 10 KB chunks. read returns -1 at the end of the stream, which ends
                    // the loop, and each pass writes only the bytes actually read.
                    var read = databaseInputStream.read(buff)
                    while (read >= 0) {
                        databaseOutputStream.write(buff, 0, read)
                        read = databaseInputStream.read(buff)
                    }
                }
            }
        }

        val dbPath: String = databaseFile.path
        var toCloseDB: SQLiteDatabase? = null

        // The database is opened once to confirm it opens, closed, then opened again for use; if
        // it does not open, database stays null and the keys send nothing.
        try {
            toCloseDB = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)
        } catch (sqle: SQLiteException) {
        }
        toCloseDB?.close()
        // The second open runs only when the first one succeeded; otherwise database is left null.
        database = if (toCloseDB != null) {
            SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY)
        } else {
            null
        }

        // database end


        binding.exitLay.confirmButton.setOnClickListener {
            // Confirming the exit popup finishes the activity.
            finish()
        }
        binding.exitLay.cancelButton.setOnClickListener {
            binding.exitLay.root.visibility = View.GONE
        }

        // Each selector thumbnail passes its 0-based index; selectRemote then hides the panel and
        // swaps the fragment.
        binding.btnSelrem1.setOnClickListener {
            selectRemote(0)
        }
        binding.btnSelRem2.setOnClickListener {
            selectRemote(1)
        }
        binding.btnSelRem3.setOnClickListener {
            selectRemote(2)
        }
        binding.btnSelRem4.setOnClickListener {
            selectRemote(3)
        }
        binding.btnSelRem5.setOnClickListener {
            selectRemote(4)
        }
        binding.btnSelRem6.setOnClickListener {
            selectRemote(5)
        }

        // The update lookup is asynchronous. The flow starts only on a successful lookup that
        // reports an available update allowing the flexible type, and 101 is the request code for
        // its result.
        val updateChecker = UpdateChecker(this)
        // Creates instance of the manager.
        val appUpdateManager = AppUpdateManagerFactory.create(updateChecker.activity)
        updateChecker.appUpdateManager = appUpdateManager
        // Returns a task used to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability()
                == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Request the update.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    updateChecker.activity,
                    101
                )
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)

        val item: MenuItem = menu.findItem(R.id.r2051vibe)
        // The checkbox is ticked by the rule taps use: only when the stored value is "true".
        if (java.lang.Boolean.parseBoolean(settings.read())) {
            item.isChecked = true
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection.
        when (item.itemId) {
            // Toggles from the item's current check state rather than from storage. The stored
            // value and vibrateSetting are changed together, so the next tap uses the new value
            // without reading storage again.
            R.id.r2051vibe -> {
                if (item.isChecked) {
                    item.isChecked = false
                    settings.write("false")
                    vibrateSetting = "false"
                    Toast.makeText(this, "Vibration is Off......Setting saved !!", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    item.isChecked = true
                    settings.write("true")
                    vibrateSetting = "true"
                    Toast.makeText(this, "Vibration is on......Setting saved !!", Toast.LENGTH_SHORT)
                        .show()
                }
                return true
            }

            // Tries the market: scheme first; if no activity handles it, ActivityNotFoundException
            // switches to the web page for the same package.
            R.id.r2051ra -> {
                val appPkg = packageName
                var url = "market://details?id=$appPkg"
                val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // Open the store page in a separate task that is kept out of the history.
                rateIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                )

                try {
                    startActivity(rateIntent)
                } catch (e: ActivityNotFoundException) {
                    url = "http://play.google.com/store/apps/details?id=$appPkg"
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }

                return true
            }

            R.id.r2051sa -> {
                val appPkgg = "http://play.google.com/store/apps/details?id=$packageName"
                val share_text =
                    "Hello Kya ap ne ye naye TaTa Sky  ka remote Try Kia hai : $appPkgg"
                //this is your text to share
                val share_intent = Intent(Intent.ACTION_SEND)
                share_intent.type = "text/plain"
                share_intent.putExtra(Intent.EXTRA_SUBJECT, "TATA SKY TV Remote")
                share_intent.putExtra(Intent.EXTRA_TEXT, share_text)
                // createChooser shows the app picker on every share instead of going to a
                // remembered default.
                startActivity(Intent.createChooser(share_intent, "Share Using"))
                return true
            }
            R.id.makeFab -> {
                Toast.makeText(this, "This Remote Save As Favorite Remote !! ", Toast.LENGTH_SHORT).show()
                // Saves the current remote index as the string that onCreate reads back on the
                // next launch.
                val valToSave = selectedRemote.toString()
                val editor = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).edit()
                // The first apply is Kotlin's scope function, which runs putString on the editor.
                // The second is SharedPreferences.Editor.apply, which stores the change
                // asynchronously.
                editor.apply {
                    putString("SAVEDFAVREM", valToSave)
                }.apply()
                return true

            }

            R.id.changeRem -> {
                // Toggles the selector. Each time it opens, Glide loads the six thumbnails into
                // their image views again.
                if (binding.selectorLay.visibility == View.VISIBLE) binding.selectorLay.visibility = View.GONE
                else {
                    binding.selectorLay.visibility = View.VISIBLE
                    val requestManager = Glide.with(this)
                    requestManager.load(R.drawable.r1).into(binding.btnSelrem1)
                    requestManager.load(R.drawable.r2).into(binding.btnSelRem2)
                    requestManager.load(R.drawable.r3).into(binding.btnSelRem3)
                    requestManager.load(R.drawable.r4).into(binding.btnSelRem4)
                    requestManager.load(R.drawable.r5).into(binding.btnSelRem5)
                    requestManager.load(R.drawable.r6).into(binding.btnSelRem6)
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Replaces whatever fragment is in flFragment with frag. commit schedules the change rather
     * than running it at once, and it throws IllegalStateException if called after the activity's
     * state has been saved.
     */
    fun showFragment(frag: Fragment) {
        val fragManager = supportFragmentManager
        val fragTransaction = fragManager.beginTransaction()
        fragTransaction.replace(R.id.flFragment, frag)
        fragTransaction.commit()
    }

    /**
     * Hides the selector and records x even when x is outside 0 to 5; in that case the current
     * fragment stays. Each call with a matching index creates a new fragment instance.
     */
    fun selectRemote(x: Int) {
        binding.selectorLay.visibility = View.GONE
        selectedRemote = x
        when (x) {
            0 -> showFragment(Remote1Fragment())
            1 -> showFragment(Remote2Fragment())

            2 -> showFragment(Remote3Fragment())

            3 -> showFragment(Remote4Fragment())

            4 -> showFragment(Remote5Fragment())

            5 -> showFragment(Remote6Fragment())

        }
    }
}
