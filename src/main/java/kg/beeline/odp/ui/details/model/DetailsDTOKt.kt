/*
 * Extensions on DetailsDTO that derive a timestamp and a day from eventAt, flag nonzero amounts,
 * and look up a device contact name for the contragent number; local and day parse eventAt again
 * on every access.
 */
@file:JvmName("DetailsDTOKt")

package kg.beeline.odp.ui.details.model

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds
import android.text.TextUtils
import androidx.core.text.isDigitsOnly
import java.time.LocalDate
import java.time.LocalDateTime
import kg.beeline.odp.common.ktx.toLocalDateTime

val DetailsDTO.local: LocalDateTime
    get() = eventAt.toLocalDateTime()

val DetailsDTO.day: LocalDate
    get() = local.toLocalDate()

/**
 * Any nonzero amount counts as paid, negative amounts included.
 */
val DetailsDTO.isPaid: Boolean
    get() = amount != 0.0

fun DetailsDTO.searchContact(context: Context): String? {
    contragent?.run {
        if (contragent.isNotEmpty() && contragent.isDigitsOnly()) {
            // A leading 0 is replaced with +996, and any other number gets + prepended: 0555123456
            // becomes +996555123456, and 996555123456 also becomes +996555123456.
            val phoneNumber =
                arrayOf(if (contragent[0].toString().contentEquals("0")) "+996${contragent.drop(1)}" else "+$contragent")

            val fetchCols = arrayOf(
                CommonDataKinds.Phone.CONTACT_ID,
                CommonDataKinds.Phone.DISPLAY_NAME,
                CommonDataKinds.Phone.NUMBER,
                CommonDataKinds.Phone.NORMALIZED_NUMBER,
            )

            val where =
                CommonDataKinds.Phone.NUMBER + " IN ('" + TextUtils.join(
                    "','",
                    phoneNumber
                ) + "')" +
                        " OR " +
                        CommonDataKinds.Phone.NORMALIZED_NUMBER + " IN ('" + TextUtils.join(
                    "','",
                    phoneNumber
                ) + "')"

            val cursor = context.contentResolver.query(
                CommonDataKinds.Phone.CONTENT_URI,
                fetchCols,
                where,
                null,
                null
            )

            // Only the first matching row is used, and the cursor is closed before the name is
            // returned.
            cursor?.run {
                if (moveToNext()) {
                    // Column 1 is the display name
                    val name = getString(1)
                    close()
                    return name
                }
            }
            cursor?.close()
        }
    }
    // Null when contragent is null, empty or not all digits, when the query gives no cursor, or
    // when no row matches.
    return null
}
