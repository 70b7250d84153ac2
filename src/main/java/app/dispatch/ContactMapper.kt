/*
 * Turns one argument into a result by a branch fixed at construction: a few branches log or return
 * constants, one prunes dated sets in a preferences object, and most convert contact model objects
 * into string-keyed maps. Nested parts are handled by delegation rather than inline code: raw
 * contacts go through branch 17, identifiers through branch 15, and metadata through
 * MetadataMapper instances with their own ids. Branches 16 and 18 run the other way, rebuilding
 * ContactSource and RawContact from maps. The instance holds no state beyond id, so one instance
 * can be reused; every conversion builds a new map per call.
 */
package app.dispatch

import account.Account2
import android.util.Base64
import android.util.Log
import androidx.datastore.core.CorruptionException
import contacts.AccountsState
import contacts.ContactOptions
import contacts.ContactSource
import contacts.MetadataMapper
import contacts.RawContact
import entity.ContactEntry
import app.contacts.entity.ContactWebsiteRecord
import app.contacts.entity.Email
import app.contacts.entity.Name
import app.contacts.entity.Note
import app.contacts.entity.Organization
import app.contacts.entity.PhotoData
import app.contacts.entity.PostalAddress
import app.contacts.entity.WebsiteEntry
import java.util.Collections
import java.util.Objects
import json.JsonHelper

/**
 * Single function whose behaviour is chosen by [id]: logging callbacks, heartbeat
 * cleanup in DataStore preferences and conversion of contact records to and from maps.
 */
class ContactMapper(@JvmField val id: Int) : (Any?) -> Any? {

    // Selects the heartbeat cleanup branch; the storage itself is not kept.
    constructor(storage: P7.l_2) : this(7)

    /**
     * The expected argument type depends on id, and most branches use unchecked casts, so a value
     * of the wrong type throws ClassCastException instead of returning null.
     */
    override fun invoke(value: Any?): Any? {
        return when (id) {
            // Branches 0 and 4 return true and branches 3 and 6 return Unit, whatever the
            // argument.
            0 -> true
            1 -> {
                // The message is logged only when this check on the tag passes; Unit is returned
                // either way.
                if (F5.v5_2.f("CXCP")) {
                    Log.d("CXCP", "setTorchIfRequired: torch control completed")
                }
                Unit
            }
            2 -> {
                if (F5.v5_2.f("CXCP")) {
                    Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed")
                }
                Unit
            }
            3 -> Unit
            4 -> true
            // Arrays are joined element by element, everything else is printed directly.
            5 -> if (value is Array<*>) kotlin.collections.ArraysKt.o(value, ContactMapper(5), 25) else value.toString()
            6 -> Unit
            7 -> {
                // Only the preferences object is expected here; the branch edits it in place and
                // returns null.
                val preferences = value as p1.b_2
                val countKey = P7.l_2.c
                var count = 0L
                // Keeps only today's entry in every stored date set and recounts them.
                for (entry in preferences.a().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as p1.e_2
                        val dates = entry.value as Set<*>
                        val today = P7.l_2.b(System.currentTimeMillis())
                        // Example: a set {yesterday, today} is replaced by {today} and adds 1 to
                        // count, while a set holding only older dates has its key removed.
                        if (dates.contains(today)) {
                            val set = HashSet<Any>(1)
                            val element: Any = Objects.requireNonNull<Any>(today)
                            if (!set.add(element)) {
                                throw IllegalArgumentException("duplicate element: $element")
                            }
                            // The stored value is a read-only one-element set.
                            preferences.e(key, Collections.unmodifiableSet(set))
                            count += 1L
                            continue
                        }
                        preferences.d(key)
                    }
                }
                // With no matching sets the count key is removed instead of being written as 0;
                // two matching sets store 2.
                if (count == 0L) {
                    preferences.d(countKey)
                } else {
                    preferences.e(countKey, count)
                }
                null
            }
            // Branches 8 and 9 use safe casts, so a value of another type yields null instead of
            // throwing.
            8 -> value as? P9.z_2
            9 -> value as? P9.c0_2
            10 -> (value as L.O0_2).i
            // True on every hundredth value: 99 gives 100 % 100 == 0, so true, while 100 gives
            // 101, so false. A negative input such as -1 also gives 0 and returns true.
            11 -> ((value as Int) + 1) % 100 == 0
            // Branches 12 and 13 return the same placeholder string for any input.
            12 -> "?"
            13 -> "?"
            14 -> {
                // The exception is logged as a warning with its stack trace, and e8.k.b is
                // returned instead of rethrowing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", value as CorruptionException)
                e8.k.b
            }
            15 -> {
                val source = value as ContactSource
                buildMap<String, Any?> {
                    // lookupKey is written only when present, and every raw contact is converted
                    // through branch 17.
                    JsonHelper.putIfNotNull(this, "lookupKey", source.lookupKey)
                    JsonHelper.putList(this, "rawContacts", source.rawContacts, ContactMapper(17))
                }
            }
            16 -> {
                // A null map yields null instead of a ContactSource.
                val map = value as Map<*, *>?
                if (map != null) {
                    val lookupKey = JsonHelper.read("lookupKey", map) as String?
                    val rawContacts = kotlin.collections.i_2.x(JsonHelper.readList(map, "rawContacts", ContactMapper(18)))
                    ContactSource(lookupKey, rawContacts)
                } else {
                    null
                }
            }
            17 -> {
                val rawContact = value as RawContact
                buildMap<String, Any?> {
                    // Null fields are left out of the map entirely, so branch 18 reads them back
                    // as null through its safe casts.
                    val rawContactId = rawContact.rawContactId
                    if (rawContactId != null) {
                        put("rawContactId", rawContactId)
                    }
                    val sourceId = rawContact.sourceId
                    if (sourceId != null) {
                        put("sourceId", sourceId)
                    }
                    val account = rawContact.account
                    if (account != null) {
                        put("account", account.toJson())
                    }
                }
            }
            18 -> {
                val map = value as Map<*, *>?
                if (map != null) {
                    val accountMap = map["account"] as? Map<*, *>
                    // A missing or non-map account entry gives a null account without failing the
                    // whole record.
                    val account = if (accountMap != null) {
                        val name = accountMap["name"] as? String
                        val type = accountMap["type"] as? String
                        // Both strings must be non-empty, and Account2 takes type before name.
                        // Example: name "a" with type "" gives a null account.
                        if (!name.isNullOrEmpty() && !type.isNullOrEmpty()) Account2(type, name) else null
                    } else {
                        null
                    }
                    // Non-string values become null instead of throwing.
                    val rawContactId = map["rawContactId"] as? String
                    val sourceId = map["sourceId"] as? String
                    RawContact(rawContactId, sourceId, account)
                } else {
                    null
                }
            }
            19 -> (value as ContactEntry).toJson()
            20 -> {
                val record = value as ContactWebsiteRecord
                // name and label are always written, so name may appear with a null value, while
                // metadata is added only when present.
                val map = mutableMapOf<String, Any?>("name" to record.name, "label" to record.label.toJson())
                val metadata = record.metadata
                val toJson = MetadataMapper(24)
                if (metadata != null) {
                    map["metadata"] = toJson.invoke(metadata)
                }
                map
            }
            21 -> {
                val note = value as Note
                val map = mutableMapOf<String, Any?>("note" to note.note)
                val metadata = note.metadata
                val toJson = MetadataMapper(21)
                if (metadata != null) {
                    map["metadata"] = toJson.invoke(metadata)
                }
                map
            }
            22 -> {
                val photo = value as PhotoData
                val map = LinkedHashMap<String, Any?>()
                val thumbnail = photo.thumbnail
                if (thumbnail != null) {
                    // NO_WRAP produces a single-line string; a null byte array leaves its key out.
                    map["thumbnail"] = Base64.encodeToString(thumbnail, Base64.NO_WRAP)
                }
                val fullSize = photo.fullSize
                if (fullSize != null) {
                    map["fullSize"] = Base64.encodeToString(fullSize, Base64.NO_WRAP)
                }
                val metadata = photo.metadata
                if (metadata != null) {
                    // Photo metadata uses its own toJson rather than a MetadataMapper.
                    map["metadata"] = metadata.toJson()
                }
                map
            }
            23 -> {
                val name = value as Name
                val map = LinkedHashMap<String, Any?>()
                // Only non-null name parts are written, so an empty Name yields a map that holds
                // at most a metadata entry.
                JsonHelper.putIfNotNull(map, "first", name.first)
                JsonHelper.putIfNotNull(map, "middle", name.middle)
                JsonHelper.putIfNotNull(map, "last", name.last)
                JsonHelper.putIfNotNull(map, "prefix", name.prefix)
                JsonHelper.putIfNotNull(map, "suffix", name.suffix)
                JsonHelper.putIfNotNull(map, "phoneticFirst", name.phoneticFirst)
                JsonHelper.putIfNotNull(map, "phoneticMiddle", name.phoneticMiddle)
                JsonHelper.putIfNotNull(map, "phoneticLast", name.phoneticLast)
                JsonHelper.putIfNotNull(map, "nickname", name.nickname)
                // Metadata is converted through MetadataMapper(19) via putMapped.
                JsonHelper.putMapped(map, "metadata", name.metadata, MetadataMapper(19))
                map
            }
            24 -> {
                val options = value as ContactOptions
                buildMap<String, Any?> {
                    JsonHelper.putIfNotNull(this, "isFavorite", options.isFavorite)
                    JsonHelper.putIfNotNull(this, "customRingtone", options.customRingtone)
                    JsonHelper.putIfNotNull(this, "sendToVoicemail", options.sendToVoicemail)
                    JsonHelper.putIfNotNull(this, "lastUpdatedTimestamp", options.lastUpdatedTimestamp)
                    // identifiers are converted through branch 15, so each one carries its
                    // lookupKey and raw contacts.
                    JsonHelper.putMapped(this, "identifiers", options.identifiers, ContactMapper(15))
                    JsonHelper.putIfNotNull(this, "debugData", options.debugData)
                }
            }
            25 -> {
                val state = value as AccountsState
                mapOf(
                    "properties" to kotlin.collections.i_2.R(kotlin.collections.i_2.M(state.properties)),
                    "accounts" to state.accounts,
                )
            }
            26 -> {
                val email = value as Email
                // address and label are always written; isPrimary is added only when set, so false
                // is kept but null is omitted.
                val map = mutableMapOf<String, Any?>("address" to email.address, "label" to email.label.toJson())
                val isPrimary = email.isPrimary
                if (isPrimary != null) {
                    map["isPrimary"] = isPrimary
                }
                val metadata = email.metadata
                val toJson = MetadataMapper(17)
                if (metadata != null) {
                    map["metadata"] = toJson.invoke(metadata)
                }
                map
            }
            27 -> {
                val address = value as PostalAddress
                // label is always written, while each address part is written only when not null.
                val map = mutableMapOf<String, Any?>("label" to address.label.toJson())
                JsonHelper.putIfNotNull(map, "formatted", address.formatted)
                JsonHelper.putIfNotNull(map, "street", address.street)
                JsonHelper.putIfNotNull(map, "city", address.city)
                JsonHelper.putIfNotNull(map, "state", address.state)
                JsonHelper.putIfNotNull(map, "postalCode", address.postalCode)
                JsonHelper.putIfNotNull(map, "country", address.country)
                JsonHelper.putIfNotNull(map, "poBox", address.poBox)
                JsonHelper.putIfNotNull(map, "neighborhood", address.neighborhood)
                JsonHelper.putMapped(map, "metadata", address.metadata, MetadataMapper(16))
                map
            }
            28 -> {
                val organization = value as Organization
                val map = LinkedHashMap<String, Any?>()
                // Every field here is optional, and metadata is converted through
                // MetadataMapper(22).
                JsonHelper.putIfNotNull(map, "name", organization.name)
                JsonHelper.putIfNotNull(map, "jobTitle", organization.jobTitle)
                JsonHelper.putIfNotNull(map, "departmentName", organization.departmentName)
                JsonHelper.putIfNotNull(map, "phoneticName", organization.phoneticName)
                JsonHelper.putIfNotNull(map, "jobDescription", organization.jobDescription)
                JsonHelper.putIfNotNull(map, "symbol", organization.symbol)
                JsonHelper.putIfNotNull(map, "officeLocation", organization.officeLocation)
                JsonHelper.putMapped(map, "metadata", organization.metadata, MetadataMapper(22))
                map
            }
            else -> {
                val website = value as WebsiteEntry
                // url and label are always written, and metadata only when present, via
                // MetadataMapper(26).
                val map = mutableMapOf<String, Any?>("url" to website.url, "label" to website.label.toJson())
                val metadata = website.metadata
                val toJson = MetadataMapper(26)
                if (metadata != null) {
                    map["metadata"] = toJson.invoke(metadata)
                }
                map
            }
        }
    }
}
