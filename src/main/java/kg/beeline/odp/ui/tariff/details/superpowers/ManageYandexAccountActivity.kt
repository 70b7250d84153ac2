/*
 * Shows a linked Yandex account screen with the login, an HTML description with tappable links, a
 * rules link and a list of Yandex services from TariffVM. onCreate wires the views, asks the view
 * model to fetch services and observes vm.yandexSerices to feed the adapter. The companion
 * starters pass the login and can also set a flag that reveals a button leading to TariffActivity.
 */
package kg.beeline.odp.ui.tariff.details.superpowers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.getBooleanOrNull
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityManageYandexAccountBinding
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.YandexServicesRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

const val YANDEX_RULES_URL = "https://yandex.ru/legal/plus_x_books/"

class ManageYandexAccountActivity : BaseActivity<TariffVM, ActivityManageYandexAccountBinding>() {
    override val vm by viewModel<TariffVM>()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }
    override val viewBinding: ActivityManageYandexAccountBinding get() = ActivityManageYandexAccountBinding.inflate(layoutInflater)

    private val adapter by lazy { YandexServicesRV() }
    /**
     * Defaults to false when the extra is missing, so the button container is shown only when
     * started through startWithFinishButton.
     */
    private val isFinishButtonEnabled by lazy { intent.getBooleanOrNull("finish_button_enabled") ?: false }
    private val yandexLogin by lazy { intent?.extras?.getString("yandexLogin") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logEvent("view_yandex_activated")

        binding.apply {
            btnBack.setOnClick { finish() }
            // A null or empty login falls back to "+" followed by fetchCurrentMsisdn(), so an
            // empty string from a starter counts as no login.
            loginName.text = if (yandexLogin.isNullOrEmpty()) "+" + vm.fetchCurrentMsisdn() else yandexLogin
            // Needed so links inside the HTML description respond to taps instead of rendering as
            // plain text.
            description.movementMethod = LinkMovementMethod.getInstance()
            description.text = HtmlCompat.fromHtml(getString(R.string.yandex_dialog_info), HtmlCompat.FROM_HTML_MODE_LEGACY)
            rvYandexServices.adapter = adapter

            textRules.setOnClick {
                this@ManageYandexAccountActivity.openUrlInBrowser(YANDEX_RULES_URL)
            }
            textRules.text = HtmlCompat.fromHtml(getString(R.string.yandex_plus_rules), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // Runs on every onCreate, including recreation after a configuration change, so services
        // are requested again each time.
        vm.fetchYandexServices()

        if (isFinishButtonEnabled) {
            with(binding) {
                buttonContainer.visible()
                btnChoose.setOnClick {
                    // Opens the tariff screen and then finishes this one so Back does not return
                    // here.
                    TariffActivity.startFragmentStatePage(this@ManageYandexAccountActivity)
                    finish()
                }
            }
        }
        vm.yandexSerices.observe(this) { adapter.setServices(it) }
    }

    override fun onResume() {
        super.onResume()
        // Rebinds all rows on every resume, including the first one right after onCreate.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Puts no finish flag on the intent, so the choose button stays hidden.
         */
        fun start(context: Context, yandexLogin: String?) = context.startActivity(Intent(context, ManageYandexAccountActivity::class.java).apply {
            putExtra("yandexLogin", yandexLogin)
        })

        fun startWithFinishButton(context: Context, yandexLogin: String?) = context.startActivity(Intent(context, ManageYandexAccountActivity::class.java).apply {
            putExtra("yandexLogin", yandexLogin)
            putExtra("finish_button_enabled", true)
        })
    }
}
