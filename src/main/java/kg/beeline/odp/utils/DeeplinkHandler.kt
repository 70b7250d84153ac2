/*
 * Turns incoming deep-link URIs into the screen to open. The Uri extension checks sort a link:
 * whether its scheme, host and path prefix belong to the app's own link hosts, whether it came
 * through the separate short-link host, whether it targets a tab of the main screen, and whether
 * it may open without sign-in. decideTarget maps the URI's last path segment to an Intent for a
 * dedicated activity. decideHomeTarget instead adds tab-selection extras to the incoming intent
 * for the main screen. Both look only at the last segment, so the constants in MainPaths and
 * NoAuthorizationPaths form the routing table.
 */
package kg.beeline.odp.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import kg.beeline.chat_platform.chat.ChatActivity
import kg.beeline.data.models.registration.enums.RegistrationTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.ui.IviOffersActivity
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.advent_calendar.AdventCalendarActivity
import kg.beeline.odp.ui.awards.AwardsActivity
import kg.beeline.odp.ui.bonus.BonusActivity
import kg.beeline.odp.ui.card_boom.CardBoomActivity
import kg.beeline.odp.ui.deeplink.OfferNavigatorActivity
import kg.beeline.odp.ui.details.DetailsActivity
import kg.beeline.odp.ui.feedback.FeedbackActivity
import kg.beeline.odp.ui.freedom_pay.CardActivity
import kg.beeline.odp.ui.lottery.LotteryActivity
import kg.beeline.odp.ui.orozo.OrozoActivity
import kg.beeline.odp.ui.quest.QuestActivity
import kg.beeline.odp.ui.registration.RegistrationActivity
import kg.beeline.odp.ui.registration.esim.fragments.EsimStatusActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.service.my_services.MyServicesActivity
import kg.beeline.odp.ui.special_offers.activity.SpecialOffersActivity
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectBonusActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.victorina.VictorinaActivity
import kg.beeline.odp.ui.yandexBlock.YandexBlockActivity

object DeeplinkHandler {

    /**
     * Each value is compared exactly and case-sensitively with Uri.lastPathSegment, so only the
     * final segment counts: "/p/x/tariff" and "/p/tariff" route the same way. A new destination
     * needs a constant here plus a branch in decideTarget or decideHomeTarget.
     */
    object MainPaths {
        const val TARIFFS = "tariffs"
        const val BALANCE = "balance"
        const val MORE = "more"
        const val SERVICES = "services"
        const val AWARDS_AND_BONUSES = "awardsandbonuses"
        const val LOTTERY = "lottery"
        const val LOTTERY_TICKET = "lottery_tickets"

        const val YANDEX_BLOCK = "yandexBlock"

        const val CHAT_PLATFORM = "chat_platform"

        const val CARD_BOOM = "card_boom"
        const val ADVENT_CALENDAR = "adventCalendar"
        const val ADVENT_CALENDAR_TERMS = "adventWelcomeCalendar"
        const val DETAILS = "details"
        const val PERSONIFICATION = "personification"
        const val USER_PERSONIFICATION = "userpersonification"


        /**
         * The nested objects only group names. Their values share one flat space of last segments
         * with every other constant, and `when` takes the first matching branch, so a duplicate
         * value would silently shadow a later branch.
         */
        object TariffPath {
            const val MY_TARIFF = "mytariff"
            const val TARIFFS_TAB = "tariffsTab"
            const val MY_BONUSES = "myBonuskana"
            const val MY_BUSINESS_BONUSES = "my_business_bonuses"
            const val TARIFF = "tariff"
            const val TARIFFS_ETO = "myTariffETO"

            const val SS_STATE = "ss_state"
        }

        object ServicePath {
            const val SERVICES_TAB = "servicesTab"
            const val MY_SERVICES = "myservices"
            const val SERVICE = "service"
        }

        object SpecialOfferPath {
            const val OFFER_CATEGORY = "offerCategory"
        }

        const val QUEST_2 = "quest2"

        const val SPECIAL_OFFER = "special_offer"
        const val OFFER = "offer"

        const val VICTORINA = "victorina"
        const val FREEDOM = "freedom"

        const val FREEDOM_AUTOPAY = "freedom_autopay"
        const val BEELINE_BONUSES = "beelinebonuses"

        const val FEEDBACK = "feedback"
        const val IVIOFFERS = "ivioffers"

        const val OROZO = "orozo"
    }

    /**
     * These segments are accepted by isNoAuthorizationDeeplink and are also routed by
     * decideTarget, to the registration flows or the eSIM status screen.
     */
    object NoAuthorizationPaths {
        const val RECOVERY_SIM = "recoverySim"
        const val ESIM = "esim_registration"
        const val ESIM_STATUS = "esim_status"
    }

    /**
     * The scheme and host lists are checked by membership, and the postfix by prefix, in
     * isBeelineDeeplink. Only the scheme list is reused by isFirebaseDeeplink.
     */
    object BeelineDeeplink {
        val schemes = listOf("https", "http", "app")
        val hosts = listOf("beeline.kg", "dl.beeline.kg", "operator.example", "mobile-operator.example")
        val firebaseHost = "bkg.page.link"
        val postfix = "/p"
    }

    /**
     * All three checks must pass. With scheme "https", a host from the list and path "/p/balance"
     * the result is true; the same link with path "/balance" gives false. A null path compares
     * null == true, which is false.
     */
    fun Uri.isBeelineDeeplink(): Boolean =
        scheme in BeelineDeeplink.schemes
                && host in BeelineDeeplink.hosts
                && path?.startsWith(BeelineDeeplink.postfix) == true

    /**
     * Only the scheme and host are checked here; any path, including none, is accepted.
     */
    fun Uri.isFirebaseDeeplink(): Boolean =
        scheme in BeelineDeeplink.schemes
                && host == BeelineDeeplink.firebaseHost


    /**
     * Lists exactly the segments handled by decideHomeTarget. decideTarget has no branch for them,
     * so there they would fall through to its MainActivity default.
     */
    fun Uri.isHomeNavigationDeeplink(): Boolean =
        lastPathSegment != null
                && lastPathSegment in listOf(
            MainPaths.MORE,
            MainPaths.SERVICES,
            MainPaths.TARIFFS,
            MainPaths.BALANCE,
            MainPaths.TariffPath.TARIFFS_TAB,
            MainPaths.ServicePath.SERVICES_TAB,
        )


    /**
     * A URI with no path has a null last segment, which is not in the list, so the result is
     * false.
     */
    fun Uri.isNoAuthorizationDeeplink(): Boolean =
        lastPathSegment in listOf(
            NoAuthorizationPaths.ESIM,
            NoAuthorizationPaths.ESIM_STATUS,
            NoAuthorizationPaths.RECOVERY_SIM,
        )


    /**
     * The result type is Intent?. If intent.data is null the segment is null and the else branch
     * returns the main screen. Branches that need a query parameter return null when it is
     * missing, so callers must handle null.
     */
    fun Context.decideTarget(intent: Intent) = when (intent.data?.lastPathSegment) {

        //awards and bonuses
        MainPaths.AWARDS_AND_BONUSES -> Intent(this, AwardsActivity::class.java)


        MainPaths.LOTTERY -> {
            LotteryActivity.createIntent(this)
        }

        MainPaths.LOTTERY_TICKET -> {
            LotteryActivity.createTicketsIntent(this)
        }

        //quest2
        MainPaths.QUEST_2 -> {
            Intent(this, QuestActivity::class.java)
        }

        //special offers
        MainPaths.SPECIAL_OFFER -> {
            Intent(this, SpecialOffersActivity::class.java)
        }

        MainPaths.SpecialOfferPath.OFFER_CATEGORY -> {
            // For ".../offerCategory?category=food" this builds the intent with "food". Without
            // the parameter the let is skipped and the branch yields null.
            val category = intent.data?.getQueryParameter("category")
            category?.let { SpecialOffersActivity.createIntent(this, category) }
        }

        // yandex block
        MainPaths.YANDEX_BLOCK -> {
            Intent(this, YandexBlockActivity::class.java)
        }

        //chat platform
        MainPaths.CHAT_PLATFORM -> {
            Intent(this, ChatActivity::class.java)
        }

        //freedom card
        MainPaths.FREEDOM -> {
            val activityIntent = Intent(this, CardActivity::class.java)
            // NEW_TASK together with CLEAR_TASK clears the existing task so the card screen starts
            // as its root. Assigning flags replaces any flags set earlier.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activityIntent
        }

        //freedom card - autopay
        MainPaths.FREEDOM_AUTOPAY -> {
            val activityIntent = Intent(this, CardActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // putExtra returns the same Intent, so it is the branch value. This boolean extra is
            // the only difference from the FREEDOM branch.
            activityIntent.putExtra("FREEDOM_AUTOPAY", true)
        }

        //beeline bonuses
        MainPaths.BEELINE_BONUSES -> {
            val activityIntent = Intent(this, BonusActivity::class.java)
            activityIntent
        }


        MainPaths.OROZO -> {
            val activityIntent = Intent(this, OrozoActivity::class.java)
            activityIntent
        }

        //ivi offers
        MainPaths.IVIOFFERS -> {
            Intent(this, IviOffersActivity::class.java)
        }

        MainPaths.CARD_BOOM -> {
            Intent(this, CardBoomActivity::class.java)
        }
        MainPaths.FEEDBACK -> {
            Intent(this, FeedbackActivity::class.java)
        }


        //tariff
        MainPaths.TariffPath.TARIFF -> {
            // The tariff id is read from the "serviceId" parameter. If it is missing, the branch
            // yields null rather than an intent.
            val tariffId = intent.data?.getQueryParameter("serviceId")
            tariffId?.let { TariffActivity.createIntent(this, tariffId) }
        }

        //my active tariff
        MainPaths.TariffPath.MY_TARIFF -> {
            TariffActivity.createMyTariffIntent(this)
        }

        //tariffs state page
        MainPaths.TariffPath.SS_STATE -> {
            TariffActivity.createFragmentStatePageIntent(this)
        }

        //my bonuses
        MainPaths.TariffPath.MY_BONUSES -> {
            TariffActivity.createBonusStateIntent(this)
        }

        //my business bonus
        MainPaths.TariffPath.MY_BUSINESS_BONUSES -> {
            TariffActivity.createBusinessBonusStateIntent(this)
        }

        //my services
        MainPaths.ServicePath.MY_SERVICES -> {
            Intent(this, MyServicesActivity::class.java)
        }

        //tariffs eto
        MainPaths.TariffPath.TARIFFS_ETO -> {
            Intent(this, ConnectBonusActivity::class.java)
        }


        //service
        MainPaths.ServicePath.SERVICE -> {
            val serviceId = intent.data?.getQueryParameter("serviceId")
            // Unlike the tariff branch, the id is passed even when the parameter is missing, so
            // createIntent may receive null.
            ServiceActivity.createIntent(this, serviceId)
        }

        //user personification
        MainPaths.USER_PERSONIFICATION -> {
            // This and the next three branches all open RegistrationActivity and differ only in
            // the registration type extra.
            handlePersonification(RegistrationTypeEnum.REGISTRATION)
        }
        //personification
        MainPaths.PERSONIFICATION -> {
            handlePersonification(RegistrationTypeEnum.ORDER_SIM)
        }
        //sim recovery
        NoAuthorizationPaths.RECOVERY_SIM -> {
            handlePersonification(RegistrationTypeEnum.RECOVER_SIM)
        }
        //esim
        NoAuthorizationPaths.ESIM -> {
            handlePersonification(RegistrationTypeEnum.REGISTRATION_ESIM)
        }
        NoAuthorizationPaths.ESIM_STATUS -> {
            Intent(this, EsimStatusActivity::class.java)
        }
        //details
        MainPaths.DETAILS -> {
            Intent(this, DetailsActivity::class.java)
        }

        //victorina
        MainPaths.VICTORINA -> {
            Intent(this, VictorinaActivity::class.java)
        }

        //offer_id
        MainPaths.OFFER -> {
            val offer = intent.data?.getQueryParameter("offerId")
            // "offerId=15" passes 15L, while a missing or non-numeric value such as "abc" passes
            // null instead of throwing.
            OfferNavigatorActivity.createIntent(this, offer?.toLongOrNull())
        }

        //advent calendar
        MainPaths.ADVENT_CALENDAR -> {
            AdventCalendarActivity.createIntent(this)
        }

        MainPaths.ADVENT_CALENDAR_TERMS -> {
            // Passing 1 selects the welcome or terms variant; the ADVENT_CALENDAR branch above
            // calls the overload without it.
            val isWelcome = 1
            AdventCalendarActivity.createIntent(this, isWelcome)
        }

        // main screen - default destination
        else -> MainActivity.createIntent(this)
    }

    /**
     * Not a Context extension, because it reuses the caller's intent. apply mutates that same
     * object and returns it, so the original intent carries the extras. Every other segment gives
     * null, which lets the caller use the result as a test.
     */
    fun decideHomeTarget(intent: Intent) = when (intent.data?.lastPathSegment) {
        MainPaths.MORE -> intent.apply {
            // "navigation_id" carries the resource id of the main-screen destination to select.
            putExtra("navigation_id", R.id.more_fragment)
        }

        MainPaths.SERVICES -> intent.apply {
            putExtra("navigation_id", R.id.service_fragment)
        }

        MainPaths.TARIFFS -> intent.apply {
            putExtra("navigation_id", R.id.tariffs_fragment)
        }

        MainPaths.BALANCE -> intent.apply {
            putExtra("navigation_id", R.id.balance_fragment)
        }

        // Selects the same destination as TARIFFS and adds a tab index. "tabId=1" gives 1, while a
        // missing or non-numeric tabId gives null instead of throwing.
        MainPaths.TariffPath.TARIFFS_TAB -> intent.apply {
            putExtra("navigation_id", R.id.tariffs_fragment)
            putExtra(
                "tariffs_tabs",
                intent.data?.getQueryParameter("tabId")?.toIntOrNull()
            )
        }

        MainPaths.ServicePath.SERVICES_TAB -> intent.apply {
            putExtra("navigation_id", R.id.service_fragment)
            putExtra(
                "services_tabs",
                intent.data?.getQueryParameter("tabId")?.toIntOrNull()
            )
        }


        else -> null
    }


    private fun Context.handlePersonification(
        personificationType: RegistrationTypeEnum,
    ): Intent {
        // The enum goes into the extra as a Serializable under "REGISTRATION_TYPE".
        val intent = Intent(this, RegistrationActivity::class.java)
        intent.putExtra("REGISTRATION_TYPE", personificationType)
        return intent
    }
}
