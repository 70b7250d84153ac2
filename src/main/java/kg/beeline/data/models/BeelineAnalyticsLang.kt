package kg.beeline.data.models

/**
 * The app languages as the site analytics numbers them (by ordinal).
 */
enum class BeelineAnalyticsLang {
    ru,
    ky
}
