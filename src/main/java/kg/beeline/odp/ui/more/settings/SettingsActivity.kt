/*
 * Settings screen that keeps push and PIN preferences in switches and sends taps on its rows to
 * other screens. onCreate fills the toolbar, loads the push switch from the "prefs"
 * SharedPreferences and wires all listeners. onResume rebuilds the PIN switch, its description and
 * the change-PIN row from Pin each time the screen comes back, so results of the PIN create, enter
 * and change screens appear. Both switch listeners ignore changes not made by a press, so
 * isChecked updates from initPush and setPinStateDesc neither write preferences nor start PIN
 * flows.
 */
package kg.beeline.odp.ui.more.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.common.ApiKeys
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivitySettingsBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.balance.BalanceOffersForReading
import kg.beeline.odp.ui.feedback.FeedbackActivity
import kg.beeline.odp.ui.more.MoreVM
import kg.beeline.odp.ui.pin.PinChangeActivity
import kg.beeline.odp.ui.pin.PinCreateActivity
import kg.beeline.odp.ui.pin.PinEnterActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity<MoreVM, ActivitySettingsBinding>() {
    private val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl(this)
    }
    override val vm: MoreVM by viewModel()

    private val sharedPreferences by lazy {
        getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    override val viewBinding: ActivitySettingsBinding
        get() = ActivitySettingsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title: String = getString(R.string.settings)
        configureToolbar(title)
        initPush()
        setupView()
    }

    private fun initPush() {
        sharedPreferences.apply {
            // Defaults to true, so a user who never touched the switch sees push notifications on.
            val isActive = getBoolean("is_push_notification_active", true)
            binding.switchPushNotifications.isChecked = isActive
        }
    }

    override fun onResume() {
        super.onResume()
        setPinStateDesc()
    }

    /**
     * Three cases: no PIN gives switch off and change row hidden; PIN enabled for the app gives
     * switch on with the app text; PIN set but not for the app gives switch off with the balance
     * text, and both PIN cases show the change row.
     */
    private fun setPinStateDesc() = binding.apply {
        val pin = Pin.getInstance(this@SettingsActivity)
        if (!pin.isPinSet) {
            switchPinCode.isChecked = false
            viewChangePinDivider.gone()
            layoutChangePin.gone()
        } else {
            if (pin.isEnabledForApp) {
                switchPinCode.isChecked = true
                textPinDesc.setText(R.string.pin_is_used_for_app)
            } else {
                switchPinCode.isChecked = false
                textPinDesc.setText(R.string.pin_is_used_for_balance)
            }

            viewChangePinDivider.visible()
            layoutChangePin.visible()
        }
    }

    private fun setupView() = binding.apply {
        switchPushNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
            //for hand check
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // Only the stored flag changes here; this listener does not itself subscribe or
            // unsubscribe from push.
            sharedPreferences
                .edit()
                .putBoolean("is_push_notification_active", isChecked)
                .apply()
        }

        layoutFaq.setOnClick {
            analytics.logEvent("view_faq")
            // The path is appended to ApiKeys.webUrl() with no separator added.
            Helper.openCustomTabs(this@SettingsActivity, ApiKeys.webUrl() + "ru/faq")
        }
        layoutIdea.setOnClick {
            analytics.logEvent("view_send_feedback")
            val intent = Intent(this@SettingsActivity, FeedbackActivity::class.java)
            startActivity(intent)
        }

        layoutRate.setOnClick {
            analytics.logEvent("rate_app")
            val appPackageName: String = packageName
            // The market: URI opens the store app; if no activity can handle it,
            // ActivityNotFoundException falls back to the web store page for the same package
            // name.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }

        layoutAbout.setOnClick {
            analytics.logEvent("view_about")
            AboutActivity.start(this@SettingsActivity)
        }

        layoutBalanceOffers.setOnClick {
            val intent = Intent(this@SettingsActivity, BalanceOffersForReading::class.java)
            startActivity(intent)
        }

        layoutChangePin.setOnClick {
            val intent = Intent(this@SettingsActivity, PinChangeActivity::class.java)
            startActivity(intent)
        }

        // A press has already flipped the switch before this runs, so isChecked is the state the
        // user asks for, not the stored one.
        switchPinCode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            if (isChecked) {
                enablePin()
            } else {
                disablePin()
            }
        }
    }

    private fun disablePin() {
        // The switch keeps showing the stored state until the change is confirmed.
        setPinStateDesc()
        materialDialog {
            title(R.string.pin_is_disabled)
            message(R.string.pin_is_disabled_for_app_and_for_balance_mandatory)
            // Only this button turns the PIN off; if the dialog is closed some other way, the
            // stored PIN state stays as it was.
            positiveButton(R.string.understand) {
                // The flag is written through the current instance before Pin.destroy(), and
                // setPinStateDesc then fetches Pin.getInstance again to redraw.
                Pin.getInstance(this@SettingsActivity).setPinEnabledForApp(false)
                Pin.destroy()
                setPinStateDesc()
                it.dismiss()
            }
        }
    }

    /**
     * Without a PIN this opens PinCreateActivity and shows the change row at once; with a PIN it
     * opens PinEnterActivity with "enable_pin" set to true. In both cases the switch stays on
     * until onResume recomputes it from Pin.
     */
    private fun enablePin() = binding.apply {
        val pin = Pin.getInstance(this@SettingsActivity)
        if (!pin.isPinSet) {
            val intent = Intent(this@SettingsActivity, PinCreateActivity::class.java)
            startActivity(intent)
            viewChangePinDivider.visible()
            layoutChangePin.visible()
        } else {
            val intent = Intent(this@SettingsActivity, PinEnterActivity::class.java)
            intent.putExtra("enable_pin", true)
            startActivity(intent)
        }
    }

    private fun configureToolbar(title: String) {
        binding.apply {
            // this.title is the binding's title view, kept apart from the String parameter of the
            // same name.
            this.title.text = title
            btnBack.setOnClick { finish() }
        }
    }
}
