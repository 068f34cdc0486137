/*
 * Logs a debug line under the MyApplication tag when ads initialization reports completion;
 * AppStartTest expects exactly one such line.
 */
package admanager

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class InitializationListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Log.d("MyApplication", "Mobile Ads SDK initialized")
    }
}
