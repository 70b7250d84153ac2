/*
 * Shows a screen that turns a Yandex subscription off or back on through TariffVM. start(context)
 * launches it. Button taps call the view model. YandexDisabled or YandexActivated events carrying
 * true call setupViews, which swaps texts and icons and then inverts isYandexActivated. The screen
 * therefore flips once per qualifying event. Until the first such event, the texts come from the
 * layout.
 */
package kg.beeline.odp.ui.tariff.details.superpowers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityDisableYandexSubscriptionBinding
import kg.beeline.odp.model.event.TariffEvent
import kg.beeline.odp.ui.tariff.details.TariffVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class DisableYandexSubscriptionActivity :
    BaseActivity<TariffVM, ActivityDisableYandexSubscriptionBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DisableYandexSubscriptionActivity::class.java))
        }
    }

    /**
     * Starts false, so the first qualifying event renders the enable state and sets this to true.
     */
    private var isYandexActivated = false

    override val vm: TariffVM by viewModel()

    override val viewBinding: ActivityDisableYandexSubscriptionBinding get() {
        return ActivityDisableYandexSubscriptionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Events with a false flag and any other event type change nothing, so a failed request
        // leaves the screen as it was.
        vm.event.observe(this) {
            when (it) {
                is TariffEvent.YandexDisabled -> if (it.isDisabled) setupViews()
                is TariffEvent.YandexActivated -> if (it.isActivated) setupViews()
            }
        }

        with(binding) {
            btnBack.setOnClick {
                finish()
            }
            btnCancel.setOnClick {
                finish()
            }
            // The flag is true exactly while the button offers to enable (see setupViews).
            btnDisable.setOnClick {
                if (isYandexActivated) vm.enableYandexSubscription() else vm.disableYandexSubscription()
            }
        }
    }

    private fun setupViews() {
        with(binding) {
            // Renders from the current flag before flipping it. For example, with false the enable
            // texts and check icon appear, then the flag becomes true.
            if (!isYandexActivated) {
                btnDisable.setText(R.string.enable_subscription)
                btnCancel.setText(R.string.to_tariff)
                stateDescription.setText(R.string.enable_yandex_plus_description)
                stateText.setText(R.string.plus_disabled)
            } else {
                btnDisable.setText(R.string.disable_subscription)
                btnCancel.setText(R.string.cancel)
                stateDescription.setText(R.string.all_yandex_services_will_be_disabled)
                stateText.setText(R.string.disable_plus_question)
            }
            ivAttention.setIsVisible(isYandexActivated)
            ivCheck.setIsVisible(!isYandexActivated)

            // Inverting after rendering keeps the flag matched to what btnDisable now offers, and
            // the next qualifying event renders the opposite state.
            isYandexActivated = !isYandexActivated
        }
    }
}
