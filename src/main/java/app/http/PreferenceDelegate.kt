/*
 * Each get reads the private "app_preferences" file again and each set writes to it. Any delegates
 * that share a name therefore share one stored value.
 */
package app.http

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Boolean property kept in the app's SharedPreferences under name.
 */
class PreferenceDelegate(context: Context, private val name: String, private val default: Boolean) :
    ReadWriteProperty<Any?, Boolean> {
    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    override fun getValue(thisRef: Any?, property: KProperty<*>) = preferences.getBoolean(name, default)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // apply() updates the in-memory value at once and writes to disk in the background, so the
        // next get already sees the new value.
        preferences.edit().putBoolean(name, value).apply()
    }
}
