package app.contacts.sync

import android.content.ContentResolver
import app.accounts.Account2
import app.contacts.result.Contact as ResultContact
import app.net.RawContactQueries

/**
 * One batch callback with two modes. Mode 0 appends results to a list in batch order, and mode 1
 * stores them in a map keyed by contact id. The extra and output values are cast by mode, so each
 * constructor must pass the matching types.
 */
internal class ContactBatchLoader private constructor(
    private val mode: Int,
    private val request: app.contacts.util.ContactProperties,
    private val refresh: Boolean,
    private val resolver: ContentResolver,
    private val extra: Any?,
    private val fields: Set<String>,
    private val options: s9.c_2,
    private val contactsById: LinkedHashMap<String, app.contacts.model.Contact>,
    private val output: Any?
) : (List<String>) -> Unit {
    constructor(
        request: app.contacts.util.ContactProperties,
        refresh: Boolean,
        resolver: ContentResolver,
        account: Account2?,
        fields: Set<String>,
        options: s9.c_2,
        contactsById: LinkedHashMap<String, app.contacts.model.Contact>,
        collectedResults: ArrayList<ResultContact>
    ) : this(0, request, refresh, resolver, account, fields, options, contactsById, collectedResults)

    constructor(
        request: app.contacts.util.ContactProperties,
        refresh: Boolean,
        resolver: ContentResolver,
        fields: Set<String>,
        options: s9.c_2,
        contactsById: LinkedHashMap<String, app.contacts.model.Contact>,
        rawIdsByContactId: Map<String, List<String>>,
        orderedResults: LinkedHashMap<String, ResultContact>
    ) : this(1, request, refresh, resolver, rawIdsByContactId, fields, options, contactsById, orderedResults)
    override fun invoke(batchIds: List<String>) {
        when (mode) {
            0 -> {
                val account = extra as Account2?
                val collectedResults = output as ArrayList<ResultContact>

                // Data rows are fetched only when specific keys were requested and this is not a
                // refresh. Otherwise contactsById is used as already filled.
                val hasExplicitSelection = request.keys.isNotEmpty()
                if (hasExplicitSelection && !refresh) {
                    ContactsLoader.fetchDataConcurrently(
                        resolver = resolver,
                        rawContactIds = null,
                        contactIds = batchIds,
                        rawIdsByContactId = null,
                        account = account,
                        fields = fields,
                        options = options,
                        request = request,
                        contactsById = contactsById
                    )
                }

                // Ids missing from the query result get an empty list, which replaces any account
                // names set earlier.
                val accountNamesByContactId = RawContactQueries.getAccountNamesByContacts(resolver, batchIds)
                batchIds.forEach { contactId ->
                    contactsById[contactId]?.accountNames = accountNamesByContactId[contactId].orEmpty()
                }

                if (fields.contains("identifiers")) {
                    ContactsLoader.addRawContactInfo(resolver, batchIds, contactsById)
                }

                // Ids with no entry in contactsById are dropped, so this batch can add fewer
                // results than there are ids.
                val batchResults = batchIds.mapNotNull { id ->
                    contactsById[id]?.toResult(fields, resolver)
                }
                collectedResults += batchResults
            }

            else -> {
                val rawIdsByContactId = extra as Map<String, List<String>>
                val orderedResults = output as LinkedHashMap<String, ResultContact>

                // Contact ids with no raw ids mapped add nothing, e.g. {"1": ["10","11"]} for
                // batch ["1","2"] gives ["10","11"].
                val batchRawIds = batchIds.flatMap { rawIdsByContactId[it].orEmpty() }
                val hasExplicitSelection = request.keys.isNotEmpty()
                if (hasExplicitSelection && !refresh) {
                    ContactsLoader.fetchDataConcurrently(
                        resolver = resolver,
                        rawContactIds = null,
                        contactIds = batchIds,
                        rawIdsByContactId = batchRawIds,
                        account = null,
                        fields = fields,
                        options = options,
                        request = request,
                        contactsById = contactsById
                    )
                }

                val accountNamesByContactId = RawContactQueries.getAccountNamesByContacts(resolver, batchIds)
                batchIds.forEach { contactId ->
                    contactsById[contactId]?.accountNames = accountNamesByContactId[contactId].orEmpty()
                }

                if (fields.contains("identifiers")) {
                    ContactsLoader.addRawContactInfo(resolver, batchIds, contactsById)
                }

                // An id already in the map keeps its original position and only its value is
                // replaced.
                batchIds.forEach { contactId ->
                    val contact = contactsById[contactId] ?: return@forEach
                    orderedResults[contactId] = contact.toResult(fields, resolver)
                }
            }
        }
    }
}
