package kg.beeline.core.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Keeps the chosen language in the "prefs" file under initial_lang (ru or ky) and applies it to
 * every context an activity attaches.
 */
object LocaleUtil {

    private const val PREFS = "prefs"
    private const val KEY_LANG = "initial_lang"
    private const val DEFAULT_LANG = "ru"

    fun onAttachBaseContext(context: Context): Context {
        val lang = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_LANG, DEFAULT_LANG) ?: DEFAULT_LANG
        return setLocale(context, lang)
    }

    fun updateLocale(context: Context, lang: String): Context {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_LANG, lang).apply()
        return setLocale(context, lang)
    }

    private fun setLocale(context: Context, lang: String): Context {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
