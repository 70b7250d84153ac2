/*
 * Opens a service details screen and feeds its launch extras into view models. The companion's
 * overloads build intents that always carry "service_id" plus, depending on the entry point, a CVM
 * offer id, a parcelable OffersModel or a push id, and the start helpers launch them. On first
 * creation only, onCreate reads those extras back and hands them to ServiceVM, NotificationVM and
 * OfferTypesVM, which the Koin viewModel delegates scope to this activity.
 */
package kg.beeline.odp.ui.service.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.toast
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityServiceBinding
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServiceActivity : BaseActivity<ServiceVM, ActivityServiceBinding>() {
    override val vm: ServiceVM by viewModel()

    private val offerTypesVM by viewModel<OfferTypesVM>()
    private val pushVM by viewModel<NotificationVM>()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }
    override val viewBinding: ActivityServiceBinding get() =
        ActivityServiceBinding.inflate(layoutInflater)

    companion object {
        fun createIntent(context: Context, serviceCode: String?, cvmId: Long? = null): Intent =
            Intent(context, ServiceActivity::class.java).apply {
                putExtra("service_id", serviceCode)
                // Only a non-null id is stored, so later reads see the key absent.
                if (cvmId != null) {
                    putExtra("cvm_offer_id", cvmId)
                }
            }

        fun createIntent(context: Context, model: OffersModel): Intent =
            Intent(context, ServiceActivity::class.java).apply {
                putExtra("service_id", model.serviceCode)
                // OffersModel goes in as a Parcelable; onCreate reads it back under this key and
                // passes it to OfferTypesVM.
                putExtra("offer_model", model)
            }

        fun createIntent(context: Context, pushModel: String, pushID: Long): Intent =
            Intent(context, ServiceActivity::class.java).apply {
                putExtra("service_id", pushModel)
                putExtra("push_id", pushID)
            }

        fun startPushService(context: Context, pushServiceCode: String, pushId: Long) {
            context.startActivity(createIntent(context, pushServiceCode, pushId))
        }

        fun start(context: Context, serviceCode: String?, cvmId: Long? = null) {
            context.startActivity(createIntent(context, serviceCode, cvmId))
        }

        fun start(context: Context, model: OffersModel) {
            context.startActivity(createIntent(context, model))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(this, "service")

        // Skipped on recreation, since the view models keep their state across configuration
        // changes and the extras would otherwise be re-applied.
        if (savedInstanceState == null) {
            try {
                intent.extras?.getString("service_id")?.let { vm.setCurrentService(it) }
                // Bundle.getLong returns 0 for a missing key, so this call runs with 0 whenever
                // extras exist but no push id was put.
                intent.extras?.getLong("push_id")?.let { pushVM.setPush(it) }
                // The typed getter only exists from API 33 on
                val model: OffersModel? = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableExtra("offer_model", OffersModel::class.java)
                } else {
                    intent.getParcelableExtra<Parcelable>("offer_model") as? OffersModel
                }
                model?.let {
                    offerTypesVM.setSpecialOffer(it, true)
                }
            } catch (e: Exception) {
                toast(R.string.not_current_service_code)
            }
            // Read outside the try; the same 0 default as push_id applies when the intent came
            // without a CVM id.
            intent.extras?.getLong("cvm_offer_id")?.let { vm.setCVMOffer(it) }
        }
    }

}
