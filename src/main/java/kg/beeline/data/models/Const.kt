/*
 * Holds compile-time string constants: a client secret and short service names, grouped into API
 * and backend sections.
 */
package kg.beeline.data.models

/**
 * Const values are inlined into callers at compile time, so changing one means recompiling every
 * module that reads it.
 */
object Const {
    const val CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER"

    // ============================================== API ================================================
    const val NOTIFICATIONAPI = "notification"
    const val CONFIGURATORAPI = "configurator"
    const val STRAPI = ""
    const val BILLINGAPI = "billing"
    const val AUTHAPI = "auth"
    const val QUIZ_API = "quiz"
    const val UKMUSH = "ukmush"

    //======================================BACKEND==================================================
    const val CARD_GAME = "card-game"
    const val DARYGER = "daryger"
    const val KIDS_SECURITY = "kidssecurity"
    const val LOTTERY = "lottery"
    const val YANDEX_API = "yandex"
    const val FREEDOM_PAY = "freedom"
    const val ETNOMEDIA = "etnomedia"
    const val B2B_API = "b2b"

    /**
     * Holds the same string as NOTIFICATIONAPI.
     */
    const val NOTIFICATIONAPIDEV = "notification"

}
