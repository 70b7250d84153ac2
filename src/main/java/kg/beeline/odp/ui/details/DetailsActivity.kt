package kg.beeline.odp.ui.details

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import com.jay.widget.StickyHeadersLinearLayoutManager
import java.time.LocalDate
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.getQuantityString
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.hasPermissions
import kg.beeline.core.utils.invisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.details.DetailsType
import kg.beeline.data.models.details.SpendingDetailsDTO
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.fetchColor
import kg.beeline.odp.databinding.ActivityDetailsBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.model.event.DetailsEvent
import kg.beeline.odp.ui.details.adapter.DetailsAdapter
import kg.beeline.odp.ui.details.consts.DetailFilterConst
import kg.beeline.odp.ui.details.dialog.SelectFiltersBottomSheet
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.widget.animated_pie.AnimatedPieViewConfig
import kg.beeline.widget.animated_pie.data.SimplePieInfo
import kg.beeline.widget.period.PeriodFragmentBuilder
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailsActivity : BaseActivity<DetailsVM, ActivityDetailsBinding>() {

    override val vm: DetailsVM by viewModel()
    private val mAnalytics: MyAnalyticsImpl by inject()

    lateinit var layoutManager: RecyclerView.LayoutManager

    override val viewBinding get() = ActivityDetailsBinding.inflate(layoutInflater)

    companion object {
        const val DETAILSCHART = 1
        const val DETAILSLIST = 2

        const val READCONTACTS = 101
        const val PERMISSION = android.Manifest.permission.READ_CONTACTS
    }

    private val mColors = intArrayOf(
        R.color.chart_color_1,
        R.color.chart_color_2,
        R.color.chart_color_3,
        R.color.chart_color_4,
        R.color.chart_color_5,
        R.color.chart_color_6,
        R.color.chart_color_7
    )
    private val today by lazy { LocalDate.now() }
    private val pieConfig by lazy { AnimatedPieViewConfig() }
    private var detailsAdapter: DetailsAdapter = DetailsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViewers()
        setupObservers()
        setPieInit()

        mAnalytics.logEvent("view_details_chart")

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                vm.onBackPressed()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        vm.getDetails(today.minusDays(6), today)

        askPermission()
        initRecyclerView()
    }

    private fun initRecyclerView() = binding.run {

        layoutManager = StickyHeadersLinearLayoutManager<DetailsAdapter>(this@DetailsActivity)
        recyclerView.layoutManager = layoutManager
        recyclerView.addOnScrollListener(isFirstItemVisible(recyclerView, this))
        recyclerView.adapter = detailsAdapter
        recyclerView.itemAnimator = null
    }

    private fun askPermission() {
        if (!hasPermissions(PERMISSION)) {
            ActivityCompat.requestPermissions(this, arrayOf(PERMISSION), READCONTACTS)
        } else {
            detailsAdapter.hasPermission = true
            vm.updateRV()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (hasPermissions(PERMISSION)) {
            detailsAdapter.hasPermission = true
            vm.updateRV()
        }
    }

    private fun setPieInit() {
        with(pieConfig) {
            startAngle(-90f)
            duration(200)
            canTouch(false)
            strokeWidth(Helper.getDp(this@DetailsActivity, 12))
        }
    }


    private fun setupObservers() = binding.run {

        vm.event.observer {
            when (it) {
                is DetailsEvent.OpenCalendar -> {
                    openNewCalendar()
                }
                is DetailsEvent.Range -> {
                    textPeriod.text = getString(R.string.expenses_for_period, it.from, it.to)
                }
                is DetailsEvent.FetchResult -> {
                    onFetchResult(it.details)
                }

                is DetailsEvent.PeriodText -> {
                    textPickPeriod.text = getString(
                        it.textId
                    )
                }
                is DetailsEvent.UpdateIcon -> updateIcon(it.isFiltered)
            }
        }
        vm.rvList.observer {
            detailsAdapter.submitList(it)
        }

        vm.onBackPressed.observer {
            when (it) {

                DETAILSCHART -> {
                    finish()
                }

                DETAILSLIST -> {
                    vm.setOnCurrentView(DETAILSCHART)
                    cardChart.visibility = View.VISIBLE
                    cardViewListDetails.visibility = View.VISIBLE
                    layoutEmpty.visibility = View.GONE
                    recyclerView.gone()
                    imageFilter.invisible()
                    appBarTitle.text = getString(R.string.your_expenses)
                }
            }
        }
    }


    private fun onFetchResult(it: SpendingDetailsDTO) = binding.run {
        textTotal.text =
            if (it.totalSpendingAmount == 0.0) getString(R.string.amount_som_float, 0.0) else getString(
                R.string.amount_som_float,
                -1 * (it.totalSpendingAmount))
        textRecharges.text = getString(R.string.recharges_for_period, it.totalRefillAmount)

        setInternetUsage(it)
        setSubscriptionUsage(it)
        setCallsUsage(it)
        setIncomingCallsUsage(it)
        setMessageUsage(it)
        setIncomingMessageUsage(it)
        setBalanceUsage(it)

        setPieData(it)

        setupRecyclerView(it)

    }

    private fun setupRecyclerView(it: SpendingDetailsDTO) = binding.run {
        vm.setDetails(it.details)
        vm.updateRV()
    }


    private fun setBalanceUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountBalance.text =
            getQuantityString(
                this@DetailsActivity, R.plurals.charges, it.balanceKgFee.points.toInt())
        textSumBalance.text = getString(R.string.amount_som_float, amount(it.balanceKgFee.amount))

    }

    private fun setMessageUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountSms.text =
            getQuantityString(
                this@DetailsActivity, R.plurals.messages, it.messagesFee.points.toInt())
        textSumSms.text = getString(R.string.amount_som_float, amount(it.messagesFee.amount))

    }

    private fun setIncomingMessageUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountIncomingsms.text =
            getQuantityString(
                this@DetailsActivity, R.plurals.messages, it.incomingMessagesFee.points.toInt())
        textSumIncomingsms.text =
            getString(R.string.amount_som_float, amount(it.incomingMessagesFee.amount))

    }

    private fun setCallsUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountCalls.text =
            getQuantityString(this@DetailsActivity, R.plurals.calls, it.callsFee.points.toInt())
        textSumCalls.text = getString(R.string.amount_som_float, amount(it.callsFee.amount))

    }

    private fun setIncomingCallsUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountIncomingcalls.text =
            getQuantityString(this@DetailsActivity, R.plurals.calls, it.incomingCallsFee.points.toInt())
        textSumIncomingcalls.text = getString(R.string.amount_som_float, amount(it.incomingCallsFee.amount))

    }

    private fun setSubscriptionUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountFees.text =
            getQuantityString(this@DetailsActivity, R.plurals.charges, it.subscriptionFee.points.toInt())
        textSumFee.text = getString(R.string.amount_som_float, amount(it.subscriptionFee.amount))

    }

    private fun setInternetUsage(it: SpendingDetailsDTO) = binding.run {
        textAmountInternet.text = Helper.getDynamicSpace(it.internetFee.points)
        textSumInternet.text = getString(R.string.amount_som_float, amount(it.internetFee.amount))

    }

    private fun setPieData(it: SpendingDetailsDTO) = binding.run {
        pieConfig.datas.clear()

        if (it.totalSpendingAmount == 0.0) {
            pieConfig.addData(SimplePieInfo(0.1, fetchColor(R.color.lightGray)))
        } else {
            pieConfig.apply {

                addData(SimplePieInfo(it.subscriptionFee.amount, fetchColor(mColors[0])))
                addData(SimplePieInfo(it.callsFee.amount, fetchColor(mColors[1])))
                addData(SimplePieInfo(it.messagesFee.amount, fetchColor(mColors[2])))
                addData(SimplePieInfo(it.internetFee.amount, fetchColor(mColors[3])))
                addData(SimplePieInfo(it.balanceKgFee.amount, fetchColor(mColors[4])))
                addData(SimplePieInfo(it.incomingCallsFee.amount, fetchColor(mColors[5])))
                addData(SimplePieInfo(it.incomingMessagesFee.amount, fetchColor(mColors[6])))
            }

        }
        pie.applyConfig(pieConfig)
        pie.start()

    }

    private fun setupViewers() = binding.run {

        swipeRefreshLayout.setOnRefreshListener {
            vm.getDetails(vm.from, vm.to)
            swipeRefreshLayout.isRefreshing = false
        }
        imageFilter.setOnClick {
            SelectFiltersBottomSheet().show(supportFragmentManager, "selectFilter")
        }
        layoutPickPeriod.setOnClick {
            openNewCalendar()
        }
        appBarImageBack.setOnClick {
            vm.onBackPressed()
        }
        cardViewListDetails.setOnClick {
            showDetails()
        }

        tariffLine.setOnClick {
            updateFilter(DetailsType.SUBSCRIPTION)
        }
        incomingCallsLine.setOnClick {
            updateFilter(DetailsType.INCOME_CALLS)
        }
        outgoingCallsLine.setOnClick {
            updateFilter(DetailsType.CALLS)
        }
        incomingSmsLine.setOnClick {
            updateFilter(DetailsType.INCOME_MESSAGES)
        }
        outgoingSmsLine.setOnClick {
            updateFilter(DetailsType.MESSAGES)
        }
        internetLine.setOnClick {
            updateFilter(DetailsType.INTERNET)
        }
        balanceLine.setOnClick {
            updateFilter(DetailsType.BALANCE_KG)
        }

    }

    private fun updateFilter(type: DetailsType) {

        mAnalytics.logEvent("show_details", "from", type.toString())

        // All filters are passed on; only those of the chosen type get checked
        val filters = DetailFilterConst.detailFilters.map { it.copy() }
        filters.filter { it.type == type }
            .map { it.isChecked = true }

        vm.setFilterList(filters)
        vm.setOnPaidUsage(false)
        vm.updateRV()
        Handler(Looper.getMainLooper()).postDelayed({
            showDetails()
        }, 200)
    }

    private fun showDetails() = binding.run {
        cardChart.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        imageFilter.visibility = View.VISIBLE
        cardViewListDetails.visibility = View.GONE
        layoutEmpty.visibility = View.GONE
        mAnalytics.logEvent("view_details_list")
        vm.setOnCurrentView(DETAILSLIST)
        appBarTitle.text = getString(R.string.detail_expenses)
    }

    private fun openNewCalendar() {
        PeriodFragmentBuilder().apply {
            setOnPeriodSelected { vm.getDetails(it.startDate, it.endDate) }
        }.build(null).show(supportFragmentManager, "history_range_picker")
    }

    private fun updateIcon(isFilteredList: Boolean) = binding.run {
        if (isFilteredList) {
            imageFilter.setImageResource(R.drawable.ic_filter_active)
        } else {
            imageFilter.setImageResource(R.drawable.ic_filter)
        }
    }

    // Charges are shown as negative sums
    private fun amount(sum: Double): Double {
        return if (sum > 0) -1 * sum else sum
    }

    // Pull to refresh works only while the list shows its first row
    private fun isFirstItemVisible(list: RecyclerView, binding: ActivityDetailsBinding) =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.swipeRefreshLayout.isEnabled = !list.canScrollVertically(-1)
            }
        }


}
