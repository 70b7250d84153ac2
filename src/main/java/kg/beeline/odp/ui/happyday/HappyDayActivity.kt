/*
 * Shows the Happy Day bonus screen: a button opens a bottom sheet for picking a bonus option, and
 * a countdown shows how long until the button can be used again. onCreate sets up the toolbar, the
 * button's sheet and two LiveData observers on the view model. A remaining-time event or a
 * successful activation starts the single shared countDownTimer. That timer rewrites the button
 * text each second using BonusTime formatting and re-enables the button when it finishes. Applying
 * an option calls vm.setHappyDay with the enum name and logs an analytics event, and onDestroy
 * cancels the timer.
 */
package kg.beeline.odp.ui.happyday

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.data.models.happyday.HappyDayInfoModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityHappyDayBinding
import kg.beeline.odp.model.event.HappyDayEvent
import kg.beeline.odp.utils.BonusTime
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HappyDayActivity : BaseActivity<HappyDayVM, ActivityHappyDayBinding>() {

    override val vm: HappyDayVM by viewModel()
    private val mAnalytics: MyAnalyticsImpl by inject()
    /**
     * Created on first use, so fetchLanguage is called only once a remaining time needs
     * formatting, and a null language throws at that point.
     */
    private val bonusTime: BonusTime by lazy {
        BonusTime(vm.fetchLanguage()!!)
    }
    /**
     * The constant names, through toString, are what get sent to vm.setHappyDay and logged as
     * service_code.
     */
    enum class HappyDayEnum{
        HAPPYDAYCALLS,
        HAPPYDAYUNLIM
    }
    override val viewBinding: ActivityHappyDayBinding get() {
        return ActivityHappyDayBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAnalytics.setCurrentScreen(this, "happy_days")
        mAnalytics.logEvent("view_happy_days")
        setupToolbar()
        setupViews()
        subscribeToLiveData()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_happy_day, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.btn_info -> {
                startActivity(Intent(this, InfoActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupViews() {
        setupBottomSheet()
        binding.anim2.setAnimation(R.raw.bonus_happy_day)
    }

    private fun subscribeToLiveData() {
        // A remaining-time event shows the countdown, while a success event starts a fresh
        // 604800-second timer without passing through onFetchHappyDayRemainingTime, so the button
        // stays disabled from the apply click.
        vm.event.observe(this) {
            when (it) {
                is HappyDayEvent.OnFetchHappyDayRemainingTime -> onFetchHappyDayRemainingTime(it.time)
                // a full week, in seconds
                is HappyDayEvent.SetHappyDaySuccess -> startTimer(604800)
            }
        }
        vm.happyDayInfo.observe(this) { onFetchHappyDayInfo(it!!) }
    }

    private fun onFetchHappyDayInfo(info: HappyDayInfoModel) {
        binding.textWarnText.text = info.condition?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    /**
     * A positive time starts the countdown and shows the formatted remaining time at once, before
     * the first tick. Otherwise the receive label is shown, and the button is enabled only then:
     * time 3600 disables it, time 0 enables it.
     */
    private fun onFetchHappyDayRemainingTime(time: Int) {
        if (time > 0) {
            startTimer(time)
            binding.receive.text = getString(R.string.remainTime, bonusTime.timeDiff(time))
        } else binding.receive.setText(R.string.receive)

        binding.receive.isEnabled = time <= 0
    }

    @SuppressLint("InflateParams")
    private fun setupBottomSheet() {
        binding.receive.setOnClickListener {
            val dialog = BottomSheetDialog(this)
            val view = layoutInflater.inflate(
                R.layout.bottom_sheet_happy_day,
                null
            )

            val radioGroup = view.findViewById<RadioGroup>(R.id.radioGroup)
            val apply = view.findViewById<MaterialButton>(R.id.apply)

            // The first option is preselected, so the else branch below is reached only if no
            // button is checked, in which case no request is sent but service_code is logged as
            // the string null.
            radioGroup.check(R.id.checkbox_1)

            apply.setOnClickListener {
                val happyDayEnum = when(radioGroup.checkedRadioButtonId){
                    R.id.checkbox_1 -> HappyDayEnum.HAPPYDAYUNLIM
                    R.id.checkbox_2 -> HappyDayEnum.HAPPYDAYCALLS
                    else -> null
                }
                happyDayEnum?.let { it1 -> vm.setHappyDay(it1.toString()) }
                // Disabled straight away whatever the outcome, and re-enabled only when a timer
                // finishes or a non-positive remaining time arrives.
                binding.receive.isEnabled = false
                dialog.dismiss()

                val bundle = Bundle()
                bundle.putString("service_code",happyDayEnum.toString())
                mAnalytics.logEvent("click_activate_happyday",bundle)
            }

            dialog.setContentView(view)
            dialog.show()
        }

    }

    /**
     * Holds at most one running timer, because startTimer cancels the previous one before
     * replacing it, so two timers never write to the button.
     */
    private var countDownTimer: CountDownTimer? = null

    private fun startTimer(timer: Int) {
        countDownTimer?.cancel()
        // Seconds become milliseconds in Int arithmetic before widening, so 604800 gives
        // 604,800,000 ms, and ticks come every second.
        countDownTimer = object : CountDownTimer((timer * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Remaining milliseconds are truncated to whole seconds, so 59,500 ms shows as 59
                // s.
                binding.receive.text =
                    getString(R.string.remainTime, bonusTime.timeDiff(millisUntilFinished.toInt().div(1000)))
            }

            override fun onFinish() {
                binding.receive.isEnabled = true
                binding.receive.text = getString(R.string.receive)
            }

        }.start()
    }

    override fun onDestroy() {
        // Cancelled so that ticks stop touching the binding once the activity is gone.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
