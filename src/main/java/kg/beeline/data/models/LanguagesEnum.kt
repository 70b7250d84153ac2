/*
 * Pairs two languages with their code strings.
 */
package kg.beeline.data.models

enum class LanguagesEnum(val lang: String) {
    RU("ru"),
    KY("ky");

    companion object {
        fun getLang(lang: String): LanguagesEnum {
            // Any other code, for example "en", yields KY.
            return if (lang == RU.lang) RU else KY
        }
    }
}
