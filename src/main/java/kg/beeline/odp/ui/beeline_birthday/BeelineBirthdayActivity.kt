/*
 * Screen for the birthday promotion: on creation it asks the view model to load the participation
 * status and the gift info, sets static text and click handlers, then observes both results with
 * the activity as lifecycle owner. The status decides whether the primary button invites the user
 * to take part or is disabled. The body of the first gift-info item becomes the text shown by the
 * terms dialog.
 */
package kg.beeline.odp.ui.beeline_birthday

import android.os.Bundle
import androidx.core.text.HtmlCompat
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBeelineBirthdayBinding
import kg.beeline.odp.ui.beeline_birthday.dialog.BirthdayInfoDialog
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class BeelineBirthdayActivity : BaseActivity<BeelineBirthdayVM, ActivityBeelineBirthdayBinding>() {

    override val vm: BeelineBirthdayVM by viewModel()
    override val viewBinding get() = ActivityBeelineBirthdayBinding.inflate(layoutInflater)

    /**
     * Null until gift info with at least one item arrives; until then, tapping the terms does
     * nothing.
     */
    private var giftInfoText: String? = null

    private val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.fetchStatus()
        vm.fetchGiftInfo()
        initUI()
        setupObservers()
    }

    private fun setupObservers() = with(binding) {
        vm.giftInfo.observe(this@BeelineBirthdayActivity) {
            if (!it.isNullOrEmpty()) {
                giftInfoText = it.first().body
            }
        }
        vm.status.observe(this@BeelineBirthdayActivity) {
            // Compared with false, so a null flag is treated like having taken part and disables
            // the button; a view event is logged on every status emission.
            if (it.isParticipated == false) {
                btnPrimary.setText(R.string.take_a_part)
                btnPrimary.isEnabled = true
                // analytics
                analytics.logEvent("view_25_celebrity")
            } else {
                btnPrimary.setText(R.string.you_are_already_acting)
                btnPrimary.isEnabled = false
                // analytics
                analytics.logEvent("view_25_celebrity_member")
            }
        }
    }

    private fun initUI() = with(binding) {

        tvDescription.text = HtmlCompat.fromHtml(
            getString(R.string.beeline_birthday_description),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        btnBack.setOnClick { finish() }

        tvTerms.setOnClick {
            giftInfoText?.let {
                BirthdayInfoDialog.start(this@BeelineBirthdayActivity, it)
                // analytics
                analytics.logEvent("click_25_celebrity_rules")
            }
        }

        // The enroll event is logged right after the activate call, whatever that call leads to.
        btnPrimary.setOnClick {
            vm.activate()
            // analytics
            analytics.logEvent("click_25_celebrity_enroll")
        }
    }
}
