/*
 * Derived values and a contact lookup for a DetailsDTO. The timestamp string is parsed to a
 * LocalDateTime, which is then reduced to a day. searchContact rewrites the counterpart number
 * into international form and queries the phone contacts for a matching display name.
 */
@file:JvmName("DetailsDTOKt")

package kg.beeline.data.models.details

import android.content.Context
import android.provider.ContactsContract
import android.text.TextUtils
import java.time.LocalDate
import java.time.LocalDateTime
import kg.beeline.core.utils.toLocalDateTime

/**
 * Parsed again on every access, since nothing is cached.
 */
val DetailsDTO.local: LocalDateTime
    get() = this.eventAt.toLocalDateTime()

val DetailsDTO.day: LocalDate
    get() = this.local.toLocalDate()

/**
 * Exact comparison, so any nonzero amount, negative included, counts as paid.
 */
val DetailsDTO.isPaid: Boolean
    get() = amount != 0.0

fun DetailsDTO.searchContact(context: Context): String? {
    contragent?.let {
        // Null, empty or non-digit counterparts give null, so a number that already carries "+"
        // never matches.
        if (it.isEmpty() || !TextUtils.isDigitsOnly(it)) return null
        // Local numbers starting with 0 are prefixed with the +996 country code
        val contactNumber =
        if (it[0].toString().contentEquals("0")) "+996" + it.drop(1) else "+$it"
        val projection = arrayOf(
            ContactsContract.PhoneLookup.CONTACT_ID,
            ContactsContract.PhoneLookup.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
        )

        // Matches the raw or normalized number column, for example 0555123456 becomes
        // +996555123456.
        val selection = "${ContactsContract.CommonDataKinds.Phone.NUMBER} IN (\'${
            TextUtils.join(
                "\',\'",
                arrayOf(contactNumber)
            )
        }\') OR ${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} IN (\'${
            TextUtils.join(
                "\',\'",
                arrayOf(contactNumber)
            )
        }\')"

        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection, selection, null, null)?.apply {
            // Only the first row's DISPLAY_NAME (projection index 1) is returned, and the cursor
            // is closed first.
            while (moveToNext()) {
                val name = getString(1)
                close()
                return name
            }
            close()
        }
    }
    return null
}
