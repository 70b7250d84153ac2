/*
 * Shows payment history for a date range, with All, Incoming and Outgoing buttons acting as
 * mutually exclusive tabs. The fromDate and toDate strings are shared by every tab click and by
 * the period picker, and each change asks HistoryViewModel for the list that matches the selected
 * tab. The view model's balanceHistory LiveData feeds HistoryAdapter, whose incoming flag follows
 * the selected tab. Tapping a row opens CheckDialog.
 */
package kg.beeline.odp.ui.balance.history

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.time.LocalDate
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalanceHistoryBinding
import kg.beeline.odp.ui.balance.check.CheckDialog
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.balance.DateUtil
import kg.beeline.widget.period.PeriodFragmentBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class HistoryActivity : BaseActivity<HistoryViewModel, ActivityBalanceHistoryBinding>() {

    /**
     * Default range bounds; openCalendar replaces them when a period is picked, and every history
     * request passes them unchanged.
     */
    var fromDate = DateUtil.formatLongMidnight(DateUtil.lastMonth())
    var toDate = DateUtil.formatLongOneMinuteBeforeMidnight(DateUtil.today())
    private val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl(this) }

    override val vm: HistoryViewModel by viewModel()

    /**
     * Because this is a getter, each read inflates a new binding instead of returning a cached
     * one.
     */
    override val viewBinding get() = ActivityBalanceHistoryBinding.inflate(layoutInflater)

    private val adapter = HistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        initObserver()
    }

    private fun initUI() = with(binding) {
        allBtn.setState(true)
        // The label keeps each bound only up to its first space. split always returns at least one
        // element, so firstOrNull never yields null here.
        calendarTextView.text = "c " + fromDate.split(" ").firstOrNull() + "-" + toDate.split(" ").firstOrNull()

        calendarTextView.setOnClick {
            analytics.logEvent("balance_view_payment_history_calendar")
            // Sets the adapter's incoming mode from the current tab before the range changes.
            adapter.incoming(incomingBtn.isSelected)
            openCalendar()
        }
        allBtn.setOnClick {
            adapter.incoming(false)
            (it as TextView).setState(true)
            incomingBtn.setState(false)
            outgoingBtn.setState(false)
            vm.getAllHistory(fromDate, toDate)
        }
        incomingBtn.setOnClick {
            analytics.logEvent("balance_view_payment_history_topups")
            adapter.incoming(true)
            (it as TextView).setState(true)
            allBtn.setState(false)
            outgoingBtn.setState(false)
            vm.getIncomingHistory(fromDate, toDate)
        }
        outgoingBtn.setOnClick {
            analytics.logEvent("balance_view_payment_history_charges")
            adapter.incoming(false)
            (it as TextView).setState(true)
            allBtn.setState(false)
            incomingBtn.setState(false)
            vm.getOutgoingHistory(fromDate, toDate)
        }
        recyclerView.adapter = adapter
        adapter.onSelectedItem {
            // The dialog gets the tapped item and whether the Incoming tab is active.
            CheckDialog.start(this@HistoryActivity, it, binding.incomingBtn.isSelected)
        }

        btnBack.setOnClick { finish() }
    }

    /**
     * Selection and text colour change together, so the active tab uses the primary colour and the
     * others use the secondary colour.
     */
    private fun TextView.setState(state: Boolean) {
        this.isSelected = state
        this.setTextColor(ContextCompat.getColor(this@HistoryActivity, if (state)R.color.textColorPrimary else R.color.textColorSecondary))
    }

    private fun initObserver() {
        vm.event.observe(this) {
            // Only the loading-progress event is handled; this screen ignores other BalanceEvent
            // types.
            if (it is BalanceEvent.ResetExpiredTokenProgress) {
                setIsLoading(it.loading)
            }
        }
        vm.balanceHistory.observe(this) {
            adapter.submitList(it)
        }
    }


    private fun openCalendar() {
        // Earliest date the picker allows.
        val min = LocalDate.of(2017, 1, 1)
        val calendar = PeriodFragmentBuilder()
        calendar.setOnPeriodSelected {
            fromDate = DateUtil.formatLongMidnight(DateUtil.toDate(it.startDate))
            toDate = DateUtil.formatLongOneMinuteBeforeMidnight(DateUtil.toDate(it.endDate))
            binding.calendarTextView.text = "c " + fromDate.split(" ").firstOrNull() + "-" + toDate.split(" ").firstOrNull()
            // Fetches again for the selected tab; All is used when neither Incoming nor Outgoing
            // is selected.
            if (binding.outgoingBtn.isSelected) {
                vm.getOutgoingHistory(fromDate, toDate)
            } else if (binding.incomingBtn.isSelected) {
                vm.getIncomingHistory(fromDate, toDate)

            } else {
                vm.getAllHistory(fromDate, toDate)
            }

        }
        calendar.build(min).show(supportFragmentManager, "history_range_picker")

    }


}
