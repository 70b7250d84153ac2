/*
 * Holds the state of a spending-details screen: it loads details for a chosen date range and
 * rebuilds the displayed list from stored entries, a paid-only toggle and checked type filters.
 * getDetails only emits the fetched result as an event; the stored list changes only through
 * setDetails, so updateRV works on whatever was last passed there. One-off actions go to the
 * screen through the shared event LiveData from BaseVM.
 */
package kg.beeline.odp.ui.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kg.beeline.core.R
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.details.DetailFilterModel
import kg.beeline.data.models.details.DetailsDTO
import kg.beeline.data.models.details.day
import kg.beeline.data.models.details.isPaid
import kg.beeline.data.utils.toDetailDate
import kg.beeline.data.utils.toDetailShowDate
import kg.beeline.odp.model.event.DetailsEvent
import kg.beeline.odp.ui.details.consts.DetailFilterConst
import kotlinx.coroutines.launch

class DetailsVM(private val repo: DetailsRepo) : BaseVM() {
    var from: LocalDate? = null
    var to: LocalDate? = null
    val rvList = MutableLiveData<List<DetailsDTO>>()
    /**
     * Starts from the default filters; because the getter calls distinctUntilChanged, each access
     * to filterList returns a new LiveData.
     */
    private val _filterList = MutableLiveData<List<DetailFilterModel>>(DetailFilterConst.detailFilters)
    val filterList: LiveData<List<DetailFilterModel>>
        get() = _filterList.distinctUntilChanged()
    var list = listOf<DetailsDTO>()
    private val _isPaidUsage = MutableLiveData(false)
    val isPaidUsage: LiveData<Boolean> = _isPaidUsage.distinctUntilChanged()
    /**
     * Stays 1 until setOnCurrentView is called, and onBackPressed emits whatever it holds.
     */
    private var currentView = 1
    private val _onBackPressed = MutableLiveData<Int>()
    val onBackPressed: MutableLiveData<Int>
        get() = _onBackPressed

    fun setFilterList(list: List<DetailFilterModel>) {
        _filterList.value = list
    }

    fun setOnPaidUsage(isPaid: Boolean) {
        _isPaidUsage.value = isPaid
    }

    fun onOpenCalendar() {
        event.value = DetailsEvent.OpenCalendar
    }

    fun setOnPeriodText(textId: Int) {
        event.value = DetailsEvent.PeriodText(textId)
    }

    /**
     * Returns without doing anything unless both dates are set; the dates are stored before the
     * launch, so from and to keep the last requested range even if the fetch fails.
     */
    fun getDetails(from: LocalDate?, to: LocalDate?) {
        if (from == null || to == null) return
        this.from = from
        this.to = to
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Range is emitted only after FetchResult; any exception skips both, a
                // ServerException becomes a server error notification and anything else a generic
                // message, and loading is cleared in finally either way.
                event.value =
                    DetailsEvent.FetchResult(repo.getDetails(from.toDetailDate(), to.toDetailDate()))
                event.value = DetailsEvent.Range(from.toDetailShowDate(), to.toDetailShowDate())
            } catch (e: ServerException) {
                e.printStackTrace()
                event.postValue(Event.NotificationError(e))
            } catch (e: Exception) {
                e.printStackTrace()
                event.postValue(Event.NotificationRes(R.string.unexpected_error))
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun onBackPressed() {
        _onBackPressed.value = currentView
    }

    fun setOnCurrentView(id: Int) {
        this.currentView = id
    }

    fun setDetails(list: List<DetailsDTO>) {
        this.list = list
    }

    /**
     * Example: with paid-only on and filter A checked, only paid entries of type A remain; with no
     * filter checked, every type passes.
     */
    fun updateRV() {
        val filterList = _filterList.value!!
        val newList = mutableListOf<DetailsDTO>()
        val mappedByFilters = if (_isPaidUsage.value!!) list.filter { it.isPaid } else list.toList()
        val filtered = if (filterList.count { it.isChecked } > 0)
            mappedByFilters.filter {
                // Entries match when their type equals the string form of a checked filter's type.
                filterList.filter { f -> f.isChecked }.map { f -> f.type.toString() }
                    .contains(it.type)
            }
        else mappedByFilters.toList()
        // groupBy keeps days in order of first appearance and entries in input order, so rows are
        // not re-sorted.
        val groupedByDate = filtered.groupBy {
            it.day
        }
        // Each day's entries are preceded by a header row
        groupedByDate.values.forEach {
            // groupBy never yields an empty group, so it[0] exists; the header takes that day's
            // first timestamp, type HEADER and zero amounts.
            newList.add(DetailsDTO(it[0].eventAt, "HEADER", "", null, 0.0, 0.0))
            newList.addAll(it)
        }
        rvList.value = newList
        // The icon flag is true whenever the paid-only toggle or any type filter is active.
        val showFiltersIcon = _isPaidUsage.value!! || filterList.count { it.isChecked } > 0
        event.value = DetailsEvent.UpdateIcon(showFiltersIcon)
    }
}
