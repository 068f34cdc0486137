/*
 * Logs a debug line under MyApplication when the app-open ad step finishes.
 */
package adlisteners

import admanager.OnShowAdCompleteListener
import android.util.Log

class ShowCompleteListener : OnShowAdCompleteListener {
    override fun onShowAdComplete() {
        Log.d("MyApplication", "App open ad step done")
    }
}
