/*
 * Applies a list of contact provider operations by splitting it into batches of up to 200 and
 * sending each batch as a separate applyBatch call.
 */
package app.bridge

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentResolver
import android.provider.ContactsContract

/**
 * Applies contact operations to the contacts provider.
 */
object ContactBatchApplier {
    // Operations are applied in batches of at most 200.
    fun applyContactOperations(
        contentResolver: ContentResolver,
        operations: List<ContentProviderOperation?>
    ): List<ContentProviderResult?> {
        // An empty list returns at once without calling the provider.
        if (operations.isEmpty()) return emptyList()
        // For example, 450 operations become batches of 200, 200 and 50. Back-references only
        // resolve inside the same batch.
        val operationsLimited: List<List<ContentProviderOperation?>> = operations.chunked(200)

        val results = mutableListOf<ContentProviderResult?>()
        // If a batch throws, the batches before it have already been applied.
        operationsLimited.forEach { subset ->
            val result =
                contentResolver.applyBatch(
                    ContactsContract.AUTHORITY,
                    ArrayList(subset)
                )
            // Results are appended in input order.
            results.addAll(result)
        }
        return results
    }
}
