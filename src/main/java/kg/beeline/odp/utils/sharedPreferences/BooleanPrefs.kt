/*
 * Delegates a Boolean property to the owner's SharedPreferences under keyValue, not the property
 * name, so properties given the same key share one stored value.
 */
package kg.beeline.odp.utils.sharedPreferences

import android.annotation.SuppressLint
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPrefs (private val keyValue: String, private val defaultValue: Boolean = false) : ReadWriteProperty<PrefsImpl, Boolean> {

    override fun getValue(thisRef: PrefsImpl, property: KProperty<*>): Boolean {
        // Falls back to defaultValue, false unless given, while the key is unset.
        return thisRef.sharedPreferences.getBoolean(keyValue, defaultValue)
    }

    @SuppressLint("ApplySharedPref")
    override fun setValue(thisRef: PrefsImpl, property: KProperty<*>, value: Boolean) {
        val editor = thisRef.sharedPreferences.edit()
        editor.putBoolean(keyValue, value).apply()
        editor.apply()
    }
}
