package update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager

/** The activity that asks the store for an update, and the manager that asks. */
class UpdateChecker(val activity: Activity) {
    lateinit var appUpdateManager: AppUpdateManager
}
