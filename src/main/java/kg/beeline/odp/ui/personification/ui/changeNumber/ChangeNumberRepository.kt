/*
 * Runs the number search and holds the LiveData that describe its outcome. search forwards the
 * request to ChangeService. switchBottomImage takes the wrapped response, stores the full list and
 * its grouping by msisdnType, and then sorts the outcome into one of three cases: an exact match
 * (CHOISE), another number (OTHER), or a prompt to pick a number (SELECT). selectRandomNumbers
 * re-samples from the stored list, so it does nothing useful until a response with data has been
 * handled.
 */
package kg.beeline.odp.ui.personification.ui.changeNumber

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import kg.beeline.data.common.base.BaseRepository
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.data.models.personification.SearchNumberRequest
import kg.beeline.data.models.personification.SearchResult
import kg.beeline.odp.R
import kg.beeline.odp.common.retrofit.moshi.RestResponse
import kg.beeline.odp.common.services.ChangeService
import kg.beeline.odp.utils.Utils

class ChangeNumberRepository(val searchApi: ChangeService) : BaseRepository() {

    val searchResult = MutableLiveData<SearchResult>()

    val searchData = MutableLiveData<SearchNumberDTO>()

    val bottomText = MutableLiveData<Int>()

    val randomNumbers = MutableLiveData<List<SearchNumberDTO>>()

    val allNumbers = MutableLiveData<List<SearchNumberDTO>>()

    val groupNumber = MutableLiveData<Map<String, List<SearchNumberDTO>>>()

    suspend fun search(searchNumberRequest: SearchNumberRequest): RestResponse<SearchNumberDTO> =
        searchApi.search(searchNumberRequest)

    fun switchBottomImage(
        it: Resource<RestResponse<SearchNumberDTO>>,
        prefix: String?,
        filledNumber: String?
    ): LiveData<Int> {
        // Each call returns a fresh LiveData holding a raw resource id. If the resource has no
        // data or no response list, that LiveData stays empty and none of the shared fields
        // change.
        return MutableLiveData<Int>().also { data ->
            it.data?.response?.let { resp ->
                allNumbers.value = resp
                groupNumber.value = resp.groupBy { number -> number.msisdnType }
                // The exact-match check runs only when a prefix and a six-character entry are both
                // present. Otherwise the outcome is SELECT, and randomNumbers keeps its earlier
                // value.
                if (!prefix.isNullOrEmpty()
                    && !filledNumber.isNullOrEmpty()
                    && filledNumber.length == 6
                ) {
                    // An empty response counts as no match.
                    // Example: "770" + "123456" must equal fullMsisdn "770123456".
                    if (resp.firstOrNull()?.fullMsisdn?.contentEquals("$prefix$filledNumber") == true) {
                        data.value = R.raw.per_change_heart
                        searchResult.value = SearchResult.CHOISE
                        // Only a match writes searchData, so a later non-match leaves the earlier
                        // matched DTO in place.
                        searchData.value = resp.first()
                        bottomText.value = R.string.bars_perfect_choise

                    } else {
                        data.value = R.raw.per_change_number
                        searchResult.value = SearchResult.OTHER
                        bottomText.value = R.string.bars_other_number
                    }
                    randomNumbers.value = Utils.selectRandomElements(resp, 4)
                } else {
                    data.value = R.raw.per_change_number
                    searchResult.value = SearchResult.SELECT
                    bottomText.value = R.string.bars_select_number
                }
            }
        }
    }

    fun selectRandomNumbers() {
        // Sets randomNumbers to null when no list has been stored yet.
        randomNumbers.value = allNumbers.value?.let { Utils.selectRandomElements(it, 4) }
    }
}
