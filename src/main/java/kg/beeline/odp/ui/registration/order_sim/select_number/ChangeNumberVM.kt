/*
 * Runs the number search and selection screen. Writing a value to searchNumber ("1" from
 * setSearch, "2" from setSearchNumber) starts a repository search built from the current prefix
 * and typed digits. Each response passes through switchBottomImage, which fills the number lists,
 * result kind and bottom text, and returns the animation resource. changeAnimation merges that
 * animation with tab switches. The prefix and digits are read only when a search starts, so set
 * them before triggering it.
 */
package kg.beeline.odp.ui.registration.order_sim.select_number

import android.text.Editable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.personification.Number
import kg.beeline.data.models.personification.SearchNumberRequest
import kg.beeline.data.models.personification.SearchNumberResponse
import kg.beeline.data.models.personification.SearchResult
import kg.beeline.data.repo.ChangeNumberRepo
import kg.beeline.odp.R
import kg.beeline.odp.utils.Utils

class ChangeNumberVM(
  val repository: ChangeNumberRepo,
) : BaseVM() {

  /**
   * Starts true, so the number counts as filled until setFilledNumber first runs.
   */
  private val _isNumberFilled: MutableLiveData<Boolean> = MutableLiveData(true)
  val isNumberFilled: LiveData<Boolean> = _isNumberFilled.distinctUntilChanged()

  /**
   * Holds at most six digits. It is read both by the request and by the exact-match check in
   * switchBottomImage.
   */
  private val _filledNumber: MutableLiveData<String> = MutableLiveData("")

  private val _prefix: MutableLiveData<String> = MutableLiveData("")
  val prefix = _prefix.distinctUntilChanged()

  private val _confirm: MutableLiveData<Boolean> = MutableLiveData()
  val confirm = _confirm.distinctUntilChanged()

  private val _selectedTab: MutableLiveData<Int> = MutableLiveData()

  private val _changeAnimation: MediatorLiveData<Int> = MediatorLiveData()

  val changeAnimation = _changeAnimation.distinctUntilChanged()
  private val searchNumber: MutableLiveData<String> = MutableLiveData()

  val searchResult = MutableLiveData<SearchResult>()

  val searchData = MutableLiveData<Number>()
  val bottomText = MediatorLiveData<Int>()
  val _bottomText = MutableLiveData<Int>()

  val randomNumbers = MutableLiveData<List<Number>>()
  val allNumbers = MutableLiveData<List<Number>>()
  val groupNumber = MutableLiveData<Map<String?, List<Number>?>>()

  /**
   * A new searchNumber value drops the previous liveData block and starts a fresh request. The
   * loading flag is raised here but never cleared in this class.
   */
  val search =
    searchNumber.switchMap { it ->
      liveData {
        setIsLoading(true)
        try {
          val searchRequest =
            SearchNumberRequest(
              it,
              _prefix.value,
              _filledNumber.value,
            )
          val response = repository.search(searchRequest)
          emit(response)
        } catch (e: ServerException) {
          // On a server error nothing is emitted, so the downstream lists and animation keep their
          // previous values.
          event.value = Event.NotificationError(e)
        }
      }
    }

  val switchBottomImage =
    search.switchMap { it ->
      switchBottomImage(it, _prefix.value, _filledNumber.value)
    }

  /**
   * Queues the first search with "1". The request only runs once search, or something derived from
   * it, is observed.
   */
  init {
    setSearch()
    // Any tab change resets the animation to the change-number one, whichever tab is chosen.
    _changeAnimation.addSource(_selectedTab) {
      _changeAnimation.value = R.raw.per_change_number
    }
    _changeAnimation.addSource(switchBottomImage) {
      _changeAnimation.value = it
    }
    bottomText.addSource(_selectedTab) {
      bottomText.value = R.string.bars_select_number
    }
  }

  private var _selectedNumber = MutableLiveData<Number>()
  val selectedNumber = _selectedNumber

  fun setSelectedNumber(numberDTO: Number) {
    _selectedNumber.value = numberDTO
  }

  /**
   * searchData is set only on an exact match, so this may copy null or a match from an earlier
   * search.
   */
  fun setConfirmNumber() {

    _selectedNumber.value = searchData.value

  }

  fun setSearchNumber() {
    searchNumber.value = "2"
  }

  fun setSearch() {
    searchNumber.value = "1"
  }

  fun getSearchNumber(): String? {
    return searchNumber.value
  }

  /**
   * If the response list is null, nothing is updated and the returned LiveData never gets a value.
   */
  fun switchBottomImage(
    resource: SearchNumberResponse,
    prefix: String?,
    number: String?,
  ): LiveData<Int> {
    val animate = MutableLiveData<Int>()

    resource.response?.let {
      allNumbers.value = it
      groupNumber.value = it.groupBy { it.msisdnType }

      // Example: prefix "P" plus number "123456" counts as an exact match when the first result's
      // fullMsisdn equals "P123456". A null fullMsisdn makes contentEquals false.
      if (prefix != null && prefix.isNotEmpty() && number != null && number.length == 6) {
        if (it.firstOrNull()?.fullMsisdn.contentEquals(prefix + number)) {
          animate.value = R.raw.per_change_heart
          searchResult.value = SearchResult.CHOISE
          searchData.value = it.first()
          _bottomText.value = R.string.bars_perfect_choise
        } else {
          animate.value = R.raw.per_change_number
          searchResult.value = SearchResult.OTHER
          _bottomText.value = R.string.bars_other_number
        }

        // Picks four random numbers from the whole result, but only when a full six-digit number
        // was typed.
        randomNumbers.value = Utils.selectRandomElements(it, 4)

      } else {
        animate.value = R.raw.per_change_number
        searchResult.value = SearchResult.SELECT
        _bottomText.value = R.string.bars_select_number
      }
    }
    return animate
  }

  /**
   * Reshuffles the suggestions from the last result. If no search has returned yet, this stores
   * null.
   */
  fun selectRandomNumbers() {

    randomNumbers.value =
      allNumbers.value?.let { Utils.selectRandomElements(it, 4) }

  }

  fun setSelectedTab(position: Int) {
    this._selectedTab.value = position
  }

  fun setNumberFilled(isFilled: Boolean) {
    _isNumberFilled.value = isFilled
  }

  fun setFilledNumber(editable: Editable?) {
    // Example: "12 34 567" becomes "1234567", stored as "123456". The filled flag is based on the
    // untruncated string.
    val number = editable.toString().replace(" ", "")
    _filledNumber.value = number.take(6)
    if (number.isEmpty()) {
      setNumberFilled(false)
    } else {
      setNumberFilled(true)
    }
  }

  fun setPrefix(prefixNumber: Int) {
    // An unlisted view id, or R.id.number, gives an empty prefix. That makes switchBottomImage
    // take the plain-select branch.
    _prefix.value =
      when (prefixNumber) {
        R.id.number0 -> {
          "770"
        }

        R.id.number1 -> {
          "771"
        }

        R.id.number2 -> {
          "772"
        }

        R.id.number3 -> {
          "773"
        }

        R.id.number4 -> {
          "774"
        }

        R.id.number6 -> {
          "776"
        }

        R.id.number7 -> {
          "777"
        }

        R.id.number8 -> {
          "778"
        }

        R.id.number9 -> {
          "779"
        }

        R.id.numberex0 -> {
          "220"
        }

        R.id.numberex1 -> {
          "221"
        }

        R.id.numberex2 -> {
          "222"
        }

        R.id.number -> {
          ""
        }

        else -> {
          ""
        }
      }
  }
}
