/*
 * Drives the number-change screen by turning user input into searches and passing the repository's
 * LiveData on to the UI. Setting searchNumber to an action type restarts search. search builds a
 * SearchNumberRequest from the current prefix and entry. switchBottomImage then hands each
 * resulting Resource to the repository, which fills searchResult, searchData, bottomText and
 * randomNumbers. The changeAnimation and bottomText mediators merge those results with tab
 * changes. Call setPrefix and setFilledNumber before triggering a search, because the request
 * reads their values when the search starts.
 */
package kg.beeline.odp.ui.personification.ui.changeNumber

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.data.models.personification.SearchNumberRequest
import kg.beeline.data.models.personification.SearchResult
import kg.beeline.odp.R
import kg.beeline.odp.common.BaseViewModel
import kg.beeline.odp.common.retrofit.moshi.RestResponse

class ChangeNumberViewModel(val repository: ChangeNumberRepository) :
    BaseViewModel(repository) {


    //Show error if EditText is empty
    private val _isNumberFilled = MutableLiveData(true)
    val isNumberFilled = _isNumberFilled.distinctUntilChanged()


    //Prefix number from radio button
    private val _filledNumber = MutableLiveData("")
    /**
     * Holds at most six characters with spaces removed, as written by setFilledNumber.
     */
    private val _prefix = MutableLiveData("")

    val prefix = _prefix.distinctUntilChanged()

    //on confirm button press
    private val _confirm = MutableLiveData<Boolean>()
    val confirm = _confirm.distinctUntilChanged()

    private val _selectedTab = MutableLiveData<Int>()

    //Animation change image
    private val _changeAnimation = MediatorLiveData<Int>()
    val changeAnimation = _changeAnimation.distinctUntilChanged()

    val searchNumber = MutableLiveData<String>()

    val searchData: LiveData<SearchNumberDTO> = repository.searchData
    val searchResult: LiveData<SearchResult> = repository.searchResult
    val randomNumbers: LiveData<List<SearchNumberDTO>> = repository.randomNumbers
    val groupNumber = repository.groupNumber

    private val _bottomText = repository.bottomText
    val bottomText = MediatorLiveData<Int>()

    private var _selectedNumber = MutableLiveData<SearchNumberDTO>()
    val selectedNumber: MutableLiveData<SearchNumberDTO> get() = _selectedNumber

    /**
     * Each new searchNumber value starts a new liveData block, so setting the same action type
     * again repeats the request. The block emits loading first and then the response. A
     * ServerException is turned into an error Resource that carries its message.
     */
    val search: LiveData<Resource<RestResponse<SearchNumberDTO>>> =
        searchNumber.switchMap { num ->
            liveData {
                emit(Resource.loading(data = null))
                try {
                    val searchRequest = SearchNumberRequest(
                        actionType = num,
                        prefix = _prefix.value,
                        searchString = _filledNumber.value
                    )
                    emit(Resource.success(repository.search(searchRequest)))
                } catch (exception: ServerException) {
                    emit(Resource.error(exception.message))
                    exception.printStackTrace()
                }
            }
        }

    val switchBottomImage = search.switchMap {
        // A loading resource carries null data, so the repository returns an empty LiveData for it
        // and leaves its fields unchanged.
        repository.switchBottomImage(it, _prefix.value, _filledNumber.value)
    }

    /**
     * setSearch runs first, so a search with action type "1" and empty prefix and entry starts as
     * soon as the result is observed.
     */
    init {
        setSearch()

        // Both sources write to the same mediator, and the last one to fire wins. A tab change
        // resets the image to per_change_number, and a handled search sets the id the repository
        // chose.
        _changeAnimation.addSource(_selectedTab) {
            _changeAnimation.value = R.raw.per_change_number
        }
        _changeAnimation.addSource(switchBottomImage) {
            _changeAnimation.value = it
        }

        // A tab change resets the text to the select prompt until the repository posts its next
        // value.
        bottomText.addSource(_selectedTab) {
            bottomText.value = R.string.bars_select_number

        }
        bottomText.addSource(_bottomText) {
            bottomText.value = it
        }
    }

    fun setSelectedNumber(item: SearchNumberDTO) {
        _selectedNumber.value = item
    }

    fun setConfirmNumber() {
        // If no exact match has been found yet, this sets null.
        _selectedNumber.value = searchData.value
    }

    fun setSearchNumber() {
        // This restarts search with action type "2", while setSearch uses "1".
        searchNumber.value = "2"
    }

    fun setSearch() {
        searchNumber.value = "1"
    }

    fun getSearchNumber() = searchNumber.value

    fun setSelectedTab(it: Int) {
        _selectedTab.value = it
    }

    fun setNumberFilled(filled: Boolean) {
        _isNumberFilled.value = filled
    }

    fun setFilledNumber(filledNumber: Editable?) {

        // Spaces are stripped before truncating. For example, "123 456 78" becomes "12345678" and
        // then "123456". An empty entry marks the field as unfilled.
        var cleanString = filledNumber.toString().replace(" ", "")
        if (cleanString.isEmpty()) {
            _filledNumber.value = cleanString.take(6)
            setNumberFilled(false)
        } else {
            _filledNumber.value = cleanString.take(6)
            setNumberFilled(true)
        }

    }

    fun setPrefix(it: Int) {
        // R.id.number and any unknown id give an empty prefix, which makes the repository report
        // SELECT.
        _prefix.value = when (it) {
            R.id.number -> ""
            R.id.number0 -> "770"
            R.id.number1 -> "771"
            R.id.number2 -> "772"
            R.id.number3 -> "773"
            R.id.number4 -> "774"
            R.id.number6 -> "776"
            R.id.number7 -> "777"
            R.id.number8 -> "778"
            R.id.number9 -> "779"

            R.id.numberex0 -> "220"
            R.id.numberex1 -> "221"
            R.id.numberex2 -> "222"

            else -> ""
        }
    }


    fun selectRandomNumbers() {
        // Samples again from the list the repository stored from the last response that had data.
        repository.selectRandomNumbers()
    }
}
