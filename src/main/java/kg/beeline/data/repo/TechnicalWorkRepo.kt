/*
 * Fetches technical-work notices and payment bottom-sheet content from StrapiService on the IO
 * dispatcher, both in the language held by SharePrefs; the !! makes either call throw if that
 * language is null.
 */
package kg.beeline.data.repo

import kg.beeline.data.api.StrapiService
import kg.beeline.data.models.balance.BottomSheetContent
import kg.beeline.data.models.technical_work.TechnicalWork
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TechnicalWorkRepo(private val strapiService: StrapiService, private val sharePrefs: SharePrefs) {
    suspend fun fetchTechWork(): List<TechnicalWork> = withContext(Dispatchers.IO){
        strapiService.fetchTechnicalWork(sharePrefs.lang!!)
    }

    suspend fun fetchPaymentBSContent(): List<BottomSheetContent> = withContext(Dispatchers.IO) {
        strapiService.fetchPaymentBSContent(sharePrefs.lang!!)
    }
}
