/*
 * Gives the property delegates the SharedPreferences instance they read and write.
 */
package kg.beeline.odp.utils.sharedPreferences

import android.content.SharedPreferences

interface PrefsImpl {
    val sharedPreferences: SharedPreferences
}
