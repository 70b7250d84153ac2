/*
 * Stores a name in three languages and returns one of them for a language code.
 */
package kg.beeline.data.models.dashboard

import kg.beeline.data.models.LanguagesEnum

class Naming(
    var ky: String?,
    var ru: String?,
    var en: String?
) {
    fun setNames(name: String) {
        ru = name
        ky = name
        en = name
    }

    /**
     * Only RU returns ru; every other result, EN included, returns ky.
     */
    fun getName(language: String): String? {
        return when (LanguagesEnum.getLang(language)) {
            LanguagesEnum.RU -> ru
            else -> ky
        }
    }
}
