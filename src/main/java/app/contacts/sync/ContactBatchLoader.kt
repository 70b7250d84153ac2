/*
 * Loads one batch of contact ids into shared collections and is invoked once per batch. Each
 * secondary constructor fixes a mode: mode 0 carries an optional account and appends results to a
 * list, while mode 1 carries raw contact ids per contact id and puts results into a map keyed by
 * contact id. Each call may fetch data rows into contactsById, then sets account names, adds raw
 * contact info if asked, and converts the batch's contacts with toResult. contactsById and the
 * output collection outlive a single call, so results from successive batches pile up in call
 * order.
 */
package app.contacts.sync

import android.content.ContentResolver
import app.accounts.model.ContactAccount
import app.contacts.model.Contact as ResultContact
import app.net.RawContactQueries

/**
 * mode picks the branch in invoke, and extra and output are held as Any? and cast back there, so
 * their types must match the mode the secondary constructor set.
 */
internal class ContactBatchLoader private constructor(
    private val mode: Int,
    private val request: Set<String>,
    private val refresh: Boolean,
    private val resolver: ContentResolver,
    private val extra: Any?,
    private val fields: Set<String>,
    private val options: List<String>,
    private val contactsById: LinkedHashMap<String, Contact>,
    private val output: Any?
) : (List<String>) -> Unit {
    /**
     * Mode 0: extra is the optional account, and output is the list that each batch's results are
     * appended to.
     */
    constructor(
        request: Set<String>,
        refresh: Boolean,
        resolver: ContentResolver,
        account: ContactAccount?,
        fields: Set<String>,
        options: List<String>,
        contactsById: LinkedHashMap<String, Contact>,
        collectedResults: ArrayList<ResultContact>
    ) : this(0, request, refresh, resolver, account, fields, options, contactsById, collectedResults)

    /**
     * Mode 1: extra maps contact ids to raw contact ids, and output is keyed by contact id, so a
     * contact id seen again replaces its earlier result.
     */
    constructor(
        request: Set<String>,
        refresh: Boolean,
        resolver: ContentResolver,
        fields: Set<String>,
        options: List<String>,
        contactsById: LinkedHashMap<String, Contact>,
        rawIdsByContactId: Map<String, List<Long>>,
        orderedResults: LinkedHashMap<String, ResultContact>
    ) : this(1, request, refresh, resolver, rawIdsByContactId, fields, options, contactsById, orderedResults)
    override fun invoke(batchIds: List<String>) {
        // Any mode other than 0 takes the else branch; the constructors only set 0 or 1.
        when (mode) {
            0 -> {
                val account = extra as ContactAccount?
                val collectedResults = output as ArrayList<ResultContact>

                val hasExplicitSelection = request.isNotEmpty()
                // Data rows are fetched only when request names columns and refresh is false;
                // otherwise only contacts already in contactsById show up in the results.
                if (hasExplicitSelection && !refresh) {
                    ContactsLoader.fetchDataConcurrently(
                        contentResolver = resolver,
                        singleId = null,
                        batchIds = batchIds,
                        rawContactIds = null,
                        account = account,
                        properties = fields,
                        dataColumns = options,
                        contactCols = request,
                        resultMap = contactsById
                    )
                }

                // Account names for the whole batch come from one lookup; a contact with no entry
                // gets an empty list, and ids not in contactsById are skipped.
                val accountNamesByContactId = RawContactQueries.getAccountNamesByContacts(resolver, batchIds)
                batchIds.forEach { contactId ->
                    contactsById[contactId]?.accountNames = accountNamesByContactId[contactId].orEmpty()
                }

                // Raw contact info is added only when fields contains "identifiers".
                if (fields.contains("identifiers")) {
                    ContactsLoader.addRawContactInfo(resolver, batchIds, contactsById)
                }

                // Ids missing from contactsById are dropped, so the batch can yield fewer results
                // than ids, in batchIds order.
                val batchResults = batchIds.mapNotNull { id ->
                    contactsById[id]?.toResult(fields, resolver)
                }
                collectedResults += batchResults
            }

            else -> {
                val rawIdsByContactId = extra as Map<String, List<Long>>
                val orderedResults = output as LinkedHashMap<String, ResultContact>

                // Contact ids with no raw ids mapped add nothing, e.g. {"1": [10, 11]} for batch
                // ["1","2"] gives [10, 11].
                val batchRawIds = batchIds.flatMap { rawIdsByContactId[it].orEmpty() }
                val hasExplicitSelection = request.isNotEmpty()
                if (hasExplicitSelection && !refresh) {
                    // Unlike mode 0, this fetch is narrowed to the batch's raw contact ids and
                    // passes no account.
                    ContactsLoader.fetchDataConcurrently(
                        contentResolver = resolver,
                        singleId = null,
                        batchIds = batchIds,
                        rawContactIds = batchRawIds,
                        account = null,
                        properties = fields,
                        dataColumns = options,
                        contactCols = request,
                        resultMap = contactsById
                    )
                }

                val accountNamesByContactId = RawContactQueries.getAccountNamesByContacts(resolver, batchIds)
                batchIds.forEach { contactId ->
                    contactsById[contactId]?.accountNames = accountNamesByContactId[contactId].orEmpty()
                }

                if (fields.contains("identifiers")) {
                    ContactsLoader.addRawContactInfo(resolver, batchIds, contactsById)
                }

                // Ids with no loaded contact are skipped and leave any earlier entry in
                // orderedResults untouched.
                batchIds.forEach { contactId ->
                    val contact = contactsById[contactId] ?: return@forEach
                    orderedResults[contactId] = contact.toResult(fields, resolver)
                }
            }
        }
    }
}
