/*
 * Turns a person's structured name into contacts-provider insert operations and defines equality
 * that ignores metadata. buildNameOperation produces one structured-name row from the eight name
 * parts. buildNicknameOperation produces a separate nickname row, so a contact with a nickname
 * needs both operations. Both bind the row to an explicit raw contact id or to the result of an
 * earlier batch operation, and both trim text before writing it. trimToNull is the shared cleanup
 * step that decides which structured-name parts are written at all.
 */
package app.contacts.entity

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import java.util.Objects

/**
 * Represents structured name information for the contact.
 * 
 * @property first Given name or first name
 * @property middle Middle name
 * @property last Family name or last name
 * @property prefix Name prefix (e.g., Mr., Dr., Prof.)
 * @property suffix Name suffix (e.g., Jr., Sr., III)
 * @property phoneticFirst Phonetic spelling of first name
 * @property phoneticMiddle Phonetic spelling of middle name
 * @property phoneticLast Phonetic spelling of last name
 * @property nickname Casual name or nickname
 */
data class Name(
    val first: String? = null,
    val middle: String? = null,
    val last: String? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val phoneticFirst: String? = null,
    val phoneticMiddle: String? = null,
    val phoneticLast: String? = null,
    val nickname: String? = null,
    val metadata: Metadata? = null,
) {
    companion object {
        /**
         * Trims, and maps blank to null. For example, null stays null, "  " becomes null, and "
         * Ann " becomes "Ann".
         */
        fun trimToNull(s: String?): String? {
            if (s == null) return null
            return s.trim().ifEmpty { null }
        }
    }

    /**
     * Each name part is written only when trimToNull keeps it. A Name with every part null or
     * blank still yields a row, carrying just the raw contact link and the structured-name MIME
     * type.
     */
    internal fun buildNameOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation =
        ContentProviderOperation
            .newInsert(ContactsContract.Data.CONTENT_URI)
            .run {
                // When rawContactId is null, the row points at the id produced by the batch
                // operation at index backReference. The default 0 means the first operation in the
                // batch.
                if (rawContactId != null) {
                    withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                } else {
                    withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                }
            }.run {
                // withYieldAllowed marks this operation as a point where a long batch may yield.
                if (yieldAllowed) {
                    withYieldAllowed(true)
                } else {
                    this
                }
            }
            .withValue(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
            )
            .run {
                // Example: first = "  Mary " is written as GIVEN_NAME "Mary". first = " " leaves
                // GIVEN_NAME unset instead of storing an empty string.
                val firstName = trimToNull(first)
                if (firstName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, firstName)
                } else {
                    this
                }
            }.run {
                val middleName = trimToNull(middle)
                if (middleName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, middleName)
                } else {
                    this
                }
            }.run {
                val lastName = trimToNull(last)
                if (lastName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, lastName)
                } else {
                    this
                }
            }.run {
                val prefixName = trimToNull(prefix)
                if (prefixName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.PREFIX, prefixName)
                } else {
                    this
                }
            }.run {
                val suffixName = trimToNull(suffix)
                if (suffixName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.SUFFIX, suffixName)
                } else {
                    this
                }
            }.run {
                val phoneticFirstName = trimToNull(phoneticFirst)
                if (phoneticFirstName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_GIVEN_NAME, phoneticFirstName)
                } else {
                    this
                }
            }.run {
                val phoneticMiddleName = trimToNull(phoneticMiddle)
                if (phoneticMiddleName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_MIDDLE_NAME, phoneticMiddleName)
                } else {
                    this
                }
            }.run {
                val phoneticLastName = trimToNull(phoneticLast)
                if (phoneticLastName != null) {
                    withValue(ContactsContract.CommonDataKinds.StructuredName.PHONETIC_FAMILY_NAME, phoneticLastName)
                } else {
                    this
                }
            }.build()

    /**
     * Requires a non-null nickname: the !! throws NullPointerException otherwise, so callers must
     * check nickname before asking for this row.
     */
    internal fun buildNicknameOperation(
        rawContactId: Long? = null,
        backReference: Int = 0,
        yieldAllowed: Boolean = false
    ): ContentProviderOperation =
        nickname!!.trim().run {
            // Inside the outer run, this is the trimmed nickname string. The builder's own run
            // blocks rebind this to the builder, but the NAME value written below refers back to
            // the string.
            ContentProviderOperation
                .newInsert(ContactsContract.Data.CONTENT_URI)
                .run {
                    if (rawContactId != null) {
                        withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                    } else {
                        withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, backReference)
                    }
                }.run {
                    if (yieldAllowed) {
                        withYieldAllowed(true)
                    } else {
                        this
                    }
                }
                .withValue(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE
                )
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, this)
                .build()
        }

    // Metadata is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Name) return false
        // Fields are compared as stored, untrimmed. So Name(first = " Ann") and Name(first =
        // "Ann") are unequal even though both write GIVEN_NAME "Ann".
        return first == other.first && middle == other.middle && last == other.last &&
            prefix == other.prefix && suffix == other.suffix && phoneticFirst == other.phoneticFirst &&
            phoneticMiddle == other.phoneticMiddle && phoneticLast == other.phoneticLast &&
            nickname == other.nickname
    }

    /**
     * Hashes the same nine fields that equals compares, leaving metadata out of both.
     */
    override fun hashCode(): Int =
        Objects.hash(first, middle, last, prefix, suffix, phoneticFirst, phoneticMiddle, phoneticLast, nickname)
}
