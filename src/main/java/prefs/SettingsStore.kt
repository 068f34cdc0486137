package prefs

import android.content.Context

/** Keeps the vibration setting, "true" or "false"; "true" until one is stored. */
class SettingsStore(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun read(): String = prefs.getString("vibrate", "true")!!

    fun write(value: String) = prefs.edit().putString("vibrate", value).apply()
}
