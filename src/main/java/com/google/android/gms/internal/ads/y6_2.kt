package com.google.android.gms.internal.ads

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView
import layouts.ExitViews

/**
 * The views of activity_main: root, banner, the selector images 2 to 6 and 1, the exit popup,
 * the remote's frame and the selector panel, in the order MainActivity passes them.
 */
class y6_2(
    val a: ConstraintLayout,
    val b: AdView,
    val c: ImageView,
    val d: ImageView,
    val e: ImageView,
    val f: ImageView,
    val g: ImageView,
    val h: ImageView,
    val i: ExitViews,
    val j: FrameLayout,
    val k: ConstraintLayout
)
