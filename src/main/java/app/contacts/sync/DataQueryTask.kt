/*
 * Wraps one call to ContactsLoader.queryDataRows as a Callable so an executor can run it. Every
 * field is passed through unchanged.
 */
package app.contacts.sync

import android.content.ContentResolver
import app.accounts.model.ContactAccount
import java.util.concurrent.Callable

/** One mime-type batch of ContactsLoader.queryDataRows, run on the loader's pool. */
internal class DataQueryTask(
    private val resolver: ContentResolver,
    private val singleId: String?,
    private val batchIds: List<String>?,
    private val rawContactIds: List<Long>?,
    private val account: ContactAccount?,
    private val properties: Set<String>,
    private val dataColumns: List<String>,
    private val mimeTypes: Set<String>
) : Callable<LinkedHashMap<String, Contact>> {
    /**
     * Returns the loader's map of partly filled contacts for this task's mime types. An exception
     * from the query reaches whoever waits on the task's future.
     */
    override fun call(): LinkedHashMap<String, Contact> =
        ContactsLoader.queryDataRows(resolver, singleId, batchIds, rawContactIds, account, properties, dataColumns, mimeTypes)
}
