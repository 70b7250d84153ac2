/*
 * Delegates an Int property to the owner's SharedPreferences under keyValue; unlike the Boolean
 * variant, every caller must supply the default.
 */
package kg.beeline.odp.utils.sharedPreferences

import android.annotation.SuppressLint
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntegerPrefs(private val keyValue: String, private val defaultValue: Int) : ReadWriteProperty<PrefsImpl, Int> {

    override fun getValue(thisRef: PrefsImpl, property: KProperty<*>): Int {
        // Returns defaultValue until a value has been written under keyValue.
        return thisRef.sharedPreferences.getInt(keyValue, defaultValue)
    }

    @SuppressLint("ApplySharedPref")
    override fun setValue(thisRef: PrefsImpl, property: KProperty<*>, value: Int) {
        val editor = thisRef.sharedPreferences.edit()
        editor.putInt(keyValue, value).apply()
        editor.apply()
    }
}
