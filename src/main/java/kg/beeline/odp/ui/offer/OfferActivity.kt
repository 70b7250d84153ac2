/*
 * Shows a personal offer fetched by its id. The observer is registered before fetchDetails, so the
 * views fill whenever OfferVM posts details. Accept opens the offer's service with the offer id,
 * or opens OfferVM's link in a browser when the intent carried no service code.
 */
package kg.beeline.odp.ui.offer

import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.ActivityOfferBinding
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A personal offer: its text and detail blocks from the CMS, found by "cvm_offer_id". Accepting
 * opens the offer's service with the offer attached ("service_id"), or else the offer's link.
 */
class OfferActivity : BaseActivity<OfferVM, ActivityOfferBinding>() {

    override val vm: OfferVM by viewModel()

    override val viewBinding: ActivityOfferBinding
        get() = ActivityOfferBinding.inflate(layoutInflater)

    private val adapter by lazy { OfferDetailsAdapter() }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing id becomes 0, which is still sent to fetchDetails.
        val offerId = intent.getLongExtra("cvm_offer_id", 0)
        val serviceCode = intent.getStringExtra("service_id")
        analytics.setCurrentScreen(this, "offer")

        binding.rvDetails.adapter = adapter
        binding.btnBack.setOnClick { finish() }
        binding.btnAccept.setOnClick {
            analytics.logEvent("click_offer_accept")
            // An empty service code counts as none, so the browser branch runs.
            if (!serviceCode.isNullOrEmpty()) ServiceActivity.start(this, serviceCode, offerId)
            else openUrlInBrowser(vm.getLink())
        }
        // Null details are skipped, and a missing image leaves the image view unchanged.
        vm.details.observe(this) { offer ->
            offer ?: return@observe
            binding.tvTitle.text = offer.title
            binding.tvSubtitle.text = offer.subtitle
            binding.tvDescription.text = offer.desc
            offer.image?.let { binding.ivImage.loadImage(it.fullUrl) }
            binding.btnAccept.text = offer.btnText
            adapter.submitList(offer.details)
        }
        // The id is sent as text, so 42 becomes "42".
        vm.fetchDetails(offerId.toString())
    }
}
