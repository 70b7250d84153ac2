/*
 * Delegates a nullable String property to the owner's SharedPreferences under keyValue, returning
 * defaultValue, null unless given, while the key is unset.
 */
package kg.beeline.odp.utils.sharedPreferences

import android.annotation.SuppressLint
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPrefs(private val keyValue: String, private val defaultValue: String? = null) : ReadWriteProperty<PrefsImpl, String?> {

    override fun getValue(thisRef: PrefsImpl, property: KProperty<*>): String? {
        return thisRef.sharedPreferences.getString(keyValue, defaultValue)
    }

    @SuppressLint("ApplySharedPref")
    override fun setValue(thisRef: PrefsImpl, property: KProperty<*>, value: String?) {
        val editor = thisRef.sharedPreferences.edit()
        // Passing null to putString removes the key, so the next read yields defaultValue again.
        editor.putString(keyValue, value).apply()
        editor.apply()
    }
}
