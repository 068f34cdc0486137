package layouts

import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView

/** The views of the exit popup. */
class ExitViews(
    val root: ConstraintLayout,
    val cancelButton: Button,
    val confirmButton: Button,
    val banner: AdView,
    val title: TextView
)
