package compat

import androidx.appcompat.app.AppCompatActivity

/** The base of activities that set up their own window, such as the splash. */
open class CompatActivity : AppCompatActivity()
