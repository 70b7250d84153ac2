/*
 * Maps the channel's label names to the provider's integer type codes for each data kind. Each
 * LabelTable holds code-to-name pairs, and pairOf searches them by name. The record classes pass
 * its result to addLabel or, for IM, to the protocol columns. A name missing from a table falls
 * back to that table's custom code, so no label name is rejected.
 */
package app.contacts.label

import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website

/** The provider's type codes of one record kind and the names the channel uses for them. */
open class LabelTable(val typeToLabelMap: Map<Int, String>, private val customCode: Int = 0) {
    /**
     * The type code and label columns for a type name: a known name gives its code and no label,
     * any other name (such as "custom") gives the custom code with the custom label.
     */
    fun pairOf(type: String, customLabel: String?): Pair<Int, String?> =
        typeToLabelMap.entries.firstOrNull { it.value == type }?.let { it.key to null } ?: (customCode to customLabel)
}

/**
 * Twenty phone types. An unlisted name like "custom" gives (0, customLabel), and an unlisted name
 * with a null customLabel gives (0, null).
 */
object PhoneTypes : LabelTable(
    mapOf(
        Phone.TYPE_HOME to "home", Phone.TYPE_MOBILE to "mobile", Phone.TYPE_WORK to "work",
        Phone.TYPE_FAX_WORK to "faxWork", Phone.TYPE_FAX_HOME to "faxHome", Phone.TYPE_PAGER to "pager",
        Phone.TYPE_OTHER to "other", Phone.TYPE_CALLBACK to "callback", Phone.TYPE_CAR to "car",
        Phone.TYPE_COMPANY_MAIN to "companyMain", Phone.TYPE_ISDN to "isdn", Phone.TYPE_MAIN to "main",
        Phone.TYPE_OTHER_FAX to "otherFax", Phone.TYPE_RADIO to "radio", Phone.TYPE_TELEX to "telex",
        Phone.TYPE_TTY_TDD to "ttyTdd", Phone.TYPE_WORK_MOBILE to "workMobile", Phone.TYPE_WORK_PAGER to "workPager",
        Phone.TYPE_ASSISTANT to "assistant", Phone.TYPE_MMS to "mms"
    )
)

/**
 * Email names are matched in this table only. "mobile" is known here, but a phone-only name such
 * as "pager" falls to code 0.
 */
object EmailLabels : LabelTable(
    mapOf(Email.TYPE_HOME to "home", Email.TYPE_WORK to "work", Email.TYPE_OTHER to "other", Email.TYPE_MOBILE to "mobile")
)

/**
 * Addresses know home, work and other; any other name is stored as custom.
 */
object AddressLabels : LabelTable(
    mapOf(StructuredPostal.TYPE_HOME to "home", StructuredPostal.TYPE_WORK to "work", StructuredPostal.TYPE_OTHER to "other")
)

/**
 * Event codes; for example, a label of "birthday" gives (Event.TYPE_BIRTHDAY, null).
 */
object EventLabels : LabelTable(
    mapOf(Event.TYPE_ANNIVERSARY to "anniversary", Event.TYPE_OTHER to "other", Event.TYPE_BIRTHDAY to "birthday")
)

/**
 * Relation names used by ContactWebsiteRecord. The search compares exact strings, so "Brother"
 * with a capital does not match and is stored as custom with its customLabel.
 */
object RelationTypes : LabelTable(
    mapOf(
        Relation.TYPE_ASSISTANT to "assistant", Relation.TYPE_BROTHER to "brother", Relation.TYPE_CHILD to "child",
        Relation.TYPE_DOMESTIC_PARTNER to "domesticPartner", Relation.TYPE_FATHER to "father", Relation.TYPE_FRIEND to "friend",
        Relation.TYPE_MANAGER to "manager", Relation.TYPE_MOTHER to "mother", Relation.TYPE_PARENT to "parent",
        Relation.TYPE_PARTNER to "partner", Relation.TYPE_REFERRED_BY to "referredBy", Relation.TYPE_RELATIVE to "relative",
        Relation.TYPE_SISTER to "sister", Relation.TYPE_SPOUSE to "spouse"
    )
)

/**
 * Website names used by WebsiteEntry. "home" and "work" give the website codes here, not the phone
 * ones, since each table has its own map.
 */
object WebsiteTypes : LabelTable(
    mapOf(
        Website.TYPE_HOMEPAGE to "homepage", Website.TYPE_BLOG to "blog", Website.TYPE_PROFILE to "profile",
        Website.TYPE_HOME to "home", Website.TYPE_WORK to "work", Website.TYPE_FTP to "ftp", Website.TYPE_OTHER to "other"
    )
)

/** IM rows keep their kind in the protocol column, where the custom code is -1. */
object ImTypes : LabelTable(
    mapOf(
        Im.PROTOCOL_AIM to "aim", Im.PROTOCOL_MSN to "msn", Im.PROTOCOL_YAHOO to "yahoo", Im.PROTOCOL_SKYPE to "skype",
        Im.PROTOCOL_QQ to "qq", Im.PROTOCOL_GOOGLE_TALK to "googleTalk", Im.PROTOCOL_ICQ to "icq",
        Im.PROTOCOL_JABBER to "jabber", Im.PROTOCOL_NETMEETING to "netmeeting"
    ),
    Im.PROTOCOL_CUSTOM
)
