/*
 * A screen with no content of its own that receives an offer id, asks DeeplinkHandlerVM for that
 * offer, and forwards to the screen matching the offer type. It observes the view model's events
 * before starting the fetch and finishes itself on any error, notification or unhandled type. Once
 * a handled offer has been dispatched, it also closes with no transition animation, so it does not
 * remain on the back stack.
 */
package kg.beeline.odp.ui.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import kg.beeline.core.model.event.CoreEvent
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.data.OfferTypeEnum
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.odp.databinding.ActivityOfferDeeplinkNavigatorBinding
import kg.beeline.odp.model.event.DeeplinkEvent
import kg.beeline.odp.ui.ContentGiftActivity
import kg.beeline.odp.ui.offer.OfferActivity
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfferNavigatorActivity : BaseActivity<DeeplinkHandlerVM, ActivityOfferDeeplinkNavigatorBinding>() {

    companion object {
        private const val BUNDLE_KEY_OFFER_ID = "offer_id"

        fun createIntent(
            context: Context,
            offerId: Long?,
        ) = Intent(context, OfferNavigatorActivity::class.java)
            .apply {
                // The nullable Long goes in boxed; a null value is later read back as the -1
                // default, and so becomes null again.
                putExtra(BUNDLE_KEY_OFFER_ID, offerId)
            }
    }

    override val vm: DeeplinkHandlerVM by viewModel()

    override val viewBinding get() = ActivityOfferDeeplinkNavigatorBinding.inflate(layoutInflater)

    /**
     * Uses -1 as the "absent" marker, so an extra holding a real id of -1 is also treated as no
     * id, for example createIntent(ctx, -1) gives null here.
     */
    private val offerId: Long?
        get() = intent.getLongExtra(BUNDLE_KEY_OFFER_ID, -1L).takeIf { offerId -> offerId != -1L }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing is registered before the fetch so the event posted by fetchOfferBanner is
        // delivered to this screen.
        vm.event.observe(this, ::onStateChanged)

        vm.fetchOfferBanner(offerId)
    }

    private fun onStateChanged(event: CoreEvent?) {
        // Any error path simply closes the screen without showing a message here.
        when (event) {
            is DeeplinkEvent.ShowError, is Event.Notification, is Event.NotificationRes -> finish()
            is DeeplinkEvent.OfferFetched -> onOfferFetched(event.offer)
        }
    }

    private fun onOfferFetched(it: OfferDetailed) {
        // The raw type field is mapped to OfferTypeEnum; an unrecognised value falls into the else
        // branch and closes the screen.
        when (OfferTypeEnum.getEnumType(it.type)) {
            OfferTypeEnum.CONTENT_GIFT -> Intent(this, ContentGiftActivity::class.java).apply {
                // The whole offer is passed to ContentGiftActivity as a JSON string under the
                // "data" key rather than as a parcelable.
                putExtra("data", Gson().toJson(it))
                startActivity(this)
            }
            OfferTypeEnum.TARIFF -> TariffActivity.start(this, it.serviceCode, it.offer_id)
            OfferTypeEnum.SERVICE -> ServiceActivity.start(this, it.serviceCode, it.offer_id)
            OfferTypeEnum.OFFER -> handleOfferType2(it.offer_id)
            else -> finish()
        }
        // Zero animation ids make the switch to the target screen and the closing of this one look
        // like a single transition.
        overridePendingTransition(0, 0)
        finish()
    }

    private fun handleOfferType2(offerId: Long) {
        Intent(this, OfferActivity::class.java).apply {
            // OfferActivity receives only the id, under the "cvm_offer_id" key.
            putExtra("cvm_offer_id", offerId)
            startActivity(this)
        }
    }
}
