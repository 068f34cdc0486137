package com.ixvotor.tataskyremote.databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdView
import layouts.ExitViews

/**
 * The views of activity_main: root, banner, the selector images 2 to 6 and 1, the exit popup,
 * the remote's frame and the selector panel, in the order MainActivity passes them.
 */
class ActivityMainBinding(
    val root: ConstraintLayout,
    val adView: AdView,
    val btnSelRem2: ImageView,
    val btnSelRem3: ImageView,
    val btnSelRem4: ImageView,
    val btnSelRem5: ImageView,
    val btnSelRem6: ImageView,
    val btnSelrem1: ImageView,
    val exitLay: ExitViews,
    val flFragment: FrameLayout,
    val selectorLay: ConstraintLayout
)
