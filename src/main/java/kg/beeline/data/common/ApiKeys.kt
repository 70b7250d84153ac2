package kg.beeline.data.common

/**
 * The one backend setting: every base URL is the address in the system property app.backend
 * (default http://127.0.0.1:8089/) plus its own path prefix.
 */
object ApiKeys {

    const val BACKEND_PROPERTY = "app.backend"
    private const val DEFAULT_BACKEND = "http://127.0.0.1:8089/"

    @JvmStatic
    fun backend(): String = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND)!!.let {
        if (it.endsWith("/")) it else "$it/"
    }

    /** Authorization (sign-in by SMS code) and LiveTex. */
    @JvmStatic
    fun serviceUrl(): String = backend() + "auth/"

    /** The subscriber API (billing, configurator, products...). */
    @JvmStatic
    fun myBeelineUrl(): String = backend() + "mb/"

    /** The subscriber API calls made without a sign-in (temporary token, recovery). */
    @JvmStatic
    fun noAuthUrl(): String = backend() + "noauth/"

    /** The CMS; image paths it returns are relative to it too. */
    @JvmStatic
    fun strapiUrl(): String = backend() + "cms/"

    /** The wallet. */
    @JvmStatic
    fun baseBalanceUrl(): String = backend() + "wallet/"

    /** The operator's site API (analytics, regions, cities). */
    @JvmStatic
    fun baseBeelineUrl(): String = backend() + "site/"

    @JvmStatic
    fun headerEnrichmentUrl(): String = backend() + "he/"

    @JvmStatic
    fun mobileApiUrl(): String = backend() + "bilim/"

    @JvmStatic
    fun numberSearch(): String = backend() + "numbers/"

    @JvmStatic
    fun orderSimUrl(): String = backend() + "ordersim/"

    /** Registration with a temporary token. */
    @JvmStatic
    fun registrationUrl(): String = backend() + "reg/"

    /** Token refresh. */
    @JvmStatic
    fun oauthUrl(): String = backend() + "oauth/"

    /** Web pages the app opens. */
    @JvmStatic
    fun webUrl(): String = backend() + "web/"

    @JvmStatic
    fun publicOfferUrl(): String = webUrl() + "public-offer"

    @JvmStatic
    fun darygerURL(): String = webUrl() + "daryger/ru"

    @JvmStatic
    fun darygerKyURL(): String = webUrl() + "daryger/ky"

    @JvmStatic
    fun amplitudeKey(): String = "amplitude-key-placeholder"
}
