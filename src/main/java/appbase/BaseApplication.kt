package appbase

import android.app.Application

/** The app's base Application; OpenAds builds on it. */
open class BaseApplication : Application()
