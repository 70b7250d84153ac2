/*
 * Delegates a property of any type to the owner's SharedPreferences by storing it as a Gson JSON
 * string under keyValue; type tells Gson what class to build when reading back.
 */
package kg.beeline.odp.utils.sharedPreferences

import android.annotation.SuppressLint
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class GsonPrefs <T>(private val keyValue: String, private val type: Class<T>) : ReadWriteProperty<PrefsImpl, T> {

    override fun getValue(thisRef: PrefsImpl, property: KProperty<*>): T {
        val json = thisRef.sharedPreferences.getString(keyValue, null)
        // With nothing stored, json is null and Gson then returns null.
        return Gson().fromJson(json, type)
    }


    @SuppressLint("ApplySharedPref")
    override fun setValue(thisRef: PrefsImpl, property: KProperty<*>, value: T) {
        val json = Gson().toJson(value)
        val editor = thisRef.sharedPreferences.edit()
        editor.putString(keyValue, json).apply()
        editor.apply()
    }

}
