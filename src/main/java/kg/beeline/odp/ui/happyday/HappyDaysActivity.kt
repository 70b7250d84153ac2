/*
 * Screen for choosing and connecting one bonus package from a list of exchange blocks, with an
 * offers carousel below it. On start it asks the view model for the blocks and the info text; the
 * blocks arriving trigger a status check from the intent extras, and the view model's status and
 * connected-services results also feed setExchangeRecycler, which flags each block as connected,
 * available or neither. Tapping a block stores its service code and enables submit. Submit fetches
 * the dialog text, whose observer opens a confirmation that calls vm.setHappyDay. Success shows a
 * loader for three seconds and then reloads the status.
 */
package kg.beeline.odp.ui.happyday

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityHappyDaysBinding
import kg.beeline.odp.model.event.HappyDayEvent
import kg.beeline.odp.ui.happyday.adapter.ExchangeItemDecoration
import kg.beeline.odp.ui.happyday.bottomsheet.HappyDayServiceConnectDialog
import kg.beeline.odp.ui.beeline_birthday.dialog.BirthdayInfoDialog
import kg.beeline.odp.ui.home.offers.adapter.OfferPagerAdapter
import kg.beeline.odp.utils.BonusTime
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.viewModel

class HappyDaysActivity : BaseActivity<HappyDayVM, ActivityHappyDaysBinding>() {

    /**
     * The getter inflates a new binding on every read rather than holding one instance.
     */
    override val viewBinding: ActivityHappyDaysBinding get() = ActivityHappyDaysBinding.inflate(layoutInflater)
    override val vm: HappyDayVM by viewModel()
    private val offerAdapter by lazy { OfferPagerAdapter(supportFragmentManager, lifecycle, true) }
    private val adapterForGb by lazy { HappyDayExchangeAdapter() }
    private val analytics by lazy { MyAnalyticsImpl(this) }

    private val prefs by lazy { getSharedPreferences("prefs", MODE_PRIVATE) }
    /**
     * Used only to format the remaining time shown on the submit button, from the stored
     * "initial_lang" value or "ru" when the key is absent.
     */
    private val bonusTime by lazy { BonusTime(prefs.getString("initial_lang", "ru")!!) }

    /**
     * Service code of the last tapped block. It stays null until a tap, and while it is null
     * submit only shows a toast.
     */
    var selectedExchange: String? = null

    /**
     * The first four are the service codes checked against connected services; the last two are
     * intent extra keys.
     */
    companion object {
        const val HAPPYDAYCALLS = "HAPPYDAYCALLS"
        const val HAPPYDAY5GB = "HAPPYDAY5GB"
        const val HAPPYDAY7GB = "HAPPYDAY7GB"
        const val HAPPYDAYUNLIM = "HAPPYDAYUNLIM"
        const val AVAILABLE_HAPPYDAYS = "AVAILABLE_HAPPYDAYS"
        const val IS_HAPPYDAY_CONNECTABLE = "IS_HAPPYDAY_CONNECTABLE"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics.setCurrentScreen(this, "happy_days")
        analytics.logEvent("view_happy_days")

        // getStatusInfo runs from the exchangeBlocks observer, so the intent extras are only read
        // once the blocks have loaded.
        vm.getExchangeBlocks()
        vm.fetchHappyDayInfo()

        setupObservers()
        initUI()
    }


    private fun initUI() {
        binding.appBarImageBack.setOnClickListener {
            finish()
        }

        binding.recyclerExchange.adapter = adapterForGb
        binding.recyclerExchange.addItemDecoration(ExchangeItemDecoration())


        binding.vpOffers.adapter = offerAdapter
        binding.vpOffers.offscreenPageLimit = 3

        binding.submitBtn.setOnClickListener {
            if (selectedExchange != null) {
                // The package is not connected here. This fetches the confirmation text, and the
                // dialogConnectInfo observer opens the dialog.
                vm.getDialogConnectInfo(selectedExchange!!)
                val bundle = Bundle().apply {
                    putString("service_code", selectedExchange!!)
                }
                analytics.logEvent("click_activate_happyday", bundle)
            } else
                showToast(R.string.select_bonus_package)
        }

        adapterForGb.setOnClick { data ->
            Utils.enable(binding.submitBtn, true)
            selectedExchange = data.serviceCode
        }
        adapterForGb.setOnInfoClick {
            vm.getHappyDayExchangeInfo(it)
        }
    }

    private fun setupObservers() {
        vm.event.observe(this) { event ->
            when (event) {
                is HappyDayEvent.OnFetchHappyDayRemainingTime -> {
                    // Shows how long until a package can be taken again, formatted by bonusTime
                    // from the event's time.
                    binding.submitBtn.text =
                        getString(R.string.available_after_, bonusTime.timeDiff(event.time))
                }

                is HappyDayEvent.SetHappyDaySuccess -> {
                    // Keeps the loader up for 3000 ms before asking for a fresh status, so the
                    // list is rebuilt with the new package state.
                    setIsLoading(true)
                    Handler(Looper.getMainLooper()).postDelayed({
                        setIsLoading(false)
                        vm.getHappyDayStatus()
                    }, 3000)
                }
            }
        }
        vm.exchangeBlocks.observe(this) {
            getStatusInfo()
        }
        vm.dashboard.observe(this) {
            setupOffers(it?.offers!!)
        }
        vm.happyDayStatus.observe(this) {
            // If nothing can be connected, submit is disabled and the connected services are
            // fetched so the current package can be shown as connected.
            if (!it.isConnectionAvailable) {
                binding.submitBtn.isEnabled = false
                vm.getConnectedServices()
                vm.checkHappyDay()
            } else {
                setExchangeRecycler(false, it.availableProducts)
            }
        }
        vm.connectedServices.observe(this) {
            val happyDays = listOf(
                HAPPYDAYCALLS,
                HAPPYDAY5GB,
                HAPPYDAY7GB,
                HAPPYDAYUNLIM,
            )
            // Example: connected codes [X, HAPPYDAY5GB] give codes [HAPPYDAY5GB], and that first
            // match becomes the one connected block.
            val codes = it.filter { it.code in happyDays }.map { it.code }
            val extras = intent.extras
            if (codes.isNotEmpty()) {
                setExchangeRecycler(true, listOf(codes.first()))
            } else if (extras != null && extras.containsKey(AVAILABLE_HAPPYDAYS)) {
                extras.getStringArrayList(AVAILABLE_HAPPYDAYS)?.let { list ->
                    setExchangeRecycler(false, list)
                }
            }
        }
        vm.happyDayExchangeInfo.observe(this) {
            val desc = it.first().description!!
            // Opens the info dialog after a 300 ms delay.
            Handler(Looper.getMainLooper()).postDelayed({
                BirthdayInfoDialog.start(this, desc)
            }, 300)

        }
        vm.dialogConnectInfo.observe(this) {
            val desc = it.first().description
            val code = it.first().serviceCode
            // Both values are required. If either is null, the tap on submit has no visible
            // effect.
            if (desc != null && code != null) {
                setHappyDayBonus(code, desc)
            }
        }

        vm.happyDayInfo.observe(this) {
            val info = it.info
            if (info != null) {
                binding.connectedServicesDesc.text = info
            }
        }
    }

    /**
     * Does the same branching as the happyDayStatus observer, but takes its input from the
     * launching intent. Without IS_HAPPYDAY_CONNECTABLE it does nothing.
     */
    private fun getStatusInfo() {
        val intent = this.intent.extras
        if (intent != null && intent.containsKey(IS_HAPPYDAY_CONNECTABLE)) {
            val isConnectionAvailable = intent.getBoolean(IS_HAPPYDAY_CONNECTABLE)
            val availableProducts = intent.getStringArrayList(AVAILABLE_HAPPYDAYS)
            if (!isConnectionAvailable) {
                binding.submitBtn.isEnabled = false
                vm.getConnectedServices()
                vm.checkHappyDay()
            } else {
                if (availableProducts != null) {
                    setExchangeRecycler(false, availableProducts)
                }
            }
        }
    }

    private fun setHappyDayBonus(code: String, desc: String) {
        HappyDayServiceConnectDialog.start(this, desc) {
            // Runs only when the user confirms in the dialog, and logs the confirmation with the
            // same service code.
            vm.setHappyDay(code)
            val bundle = Bundle().apply {
                putString("service_code", code)
            }
            analytics.logEvent("click_confirm_activate_happyday", bundle)
        }

    }

    /**
     * Each call resets every block's three flags before setting new ones, so earlier selections
     * and states never carry over.
     */
    private fun setExchangeRecycler(
        isConnected: Boolean,
        availableProducts: List<String?>,
    ) {
        if (vm.isExchangeBlockNotEmpty()) {
            // The sorted list is new, but its elements are the view model's own objects, so the
            // flags below change them in place.
            val exchange = vm.exchangeBlocks.value!!.sortedBy { it.sortNumber }
            exchange.onEach {
                it.isConnected = false
                it.isAvailable = false
                it.isSelected = false
                // Example: isConnected true with [HAPPYDAY7GB] marks only that block connected.
                // isConnected false with [HAPPYDAY5GB, HAPPYDAYUNLIM] marks both available.
                if (isConnected && availableProducts.isNotEmpty() && it.serviceCode == availableProducts.first()) {
                    it.isConnected = true
                } else if (it.serviceCode in availableProducts) {
                    it.isAvailable = true
                }
            }

            adapterForGb.submitList(exchange)
            // Redraws every row, because the flags were changed on objects the adapter may already
            // hold.
            adapterForGb.notifyDataSetChanged()
        } else {
            showToast(R.string.network_error)
        }
    }

    private fun setupOffers(offers: List<OfferDetailed>) {
        if (offers.isNotEmpty()) {
            // Appends a copy of the first offer to make the carousel loop. For [A,B,C] the result
            // is [A,B,C,A], size 4.
            val res = offers + listOf(offers.first())
            offerAdapter.setOffers(res)
            onInfinitePageChangeCallback(res.size)
        } else {
            offerAdapter.setOffers(offers)
            // With size 0, currentItem can never equal -1, so the callback never jumps.
            onInfinitePageChangeCallback(0)
        }
    }

    private fun onInfinitePageChangeCallback(listSize: Int) {
        binding.vpOffers.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // State 0 is the idle state. Once scrolling settles on the trailing copy, the
                // pager jumps to index 0 without animation, which looks identical.
                if (state == 0 && binding.vpOffers.currentItem == listSize - 1) {
                    binding.vpOffers.setCurrentItem(0, false)
                }
            }
        })
    }

}
