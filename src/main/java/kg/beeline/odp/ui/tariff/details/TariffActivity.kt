/*
 * Shows tariff details inside a navigation host, with the activity's toolbar tied to the nav
 * controller. onCreate reads optional intent extras and hands each one it finds to one of three
 * Koin view models: tariff data, special offer, or push notification. The companion's builders
 * write those same extra keys, so a key renamed on one side must be renamed on the other.
 * setupViews must run before anything touches navController, because the toolbar setup and
 * up-navigation both depend on it.
 */
package kg.beeline.odp.ui.tariff.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.getBooleanOrNull
import kg.beeline.core.utils.toast
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityTariffDetailsBinding
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class TariffActivity : BaseActivity<TariffVM, ActivityTariffDetailsBinding>() {

    override val vm: TariffVM by viewModel()
    private val offerTypesVM: OfferTypesVM by viewModel()
    private val pushVM: NotificationVM by viewModel()

    /**
     * Assigned in setupNavController during onCreate; reading it before that, for example in
     * onSupportNavigateUp, throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * A getter, not a cached value, so every read inflates a fresh binding.
     */
    override val viewBinding: ActivityTariffDetailsBinding get() =
        ActivityTariffDetailsBinding.inflate(layoutInflater)

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false when the back stack cannot go up, and the activity's default
        // handling then takes over.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    private fun setupViews() {

        // The nav controller must be set first because setupToolbar passes it to
        // setupWithNavController.
        setupNavController()
        setupToolbar()

    }

    private fun setupNavController() {
        // The cast throws ClassCastException if nav_host_fragment is not a NavHostFragment, and
        // the lookup needs the layout to be attached already.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    private fun setupToolbar() {
        // With no top-level destinations, navigating up past the start closes the activity
        val appBarConfiguration = AppBarConfiguration.Builder(setOf())
            .setFallbackOnNavigateUpListener {
                // Returning true tells the navigation UI that the up action was handled.
                finish(); true
            }.build()

        // The toolbar becomes the support action bar first, so the title changes in
        // configureToolbar and the up arrow apply to it.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setupWithNavController(
            navController,
            appBarConfiguration
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()


        // Each emitted title replaces whatever label the nav controller last put on the toolbar,
        // for as long as the activity's lifecycle is active.
        vm.title.observe(this) { title: String ->
            configureToolbar(title)
        }

        // Any stored value, true or false, triggers the fetch; only a missing key skips it.
        val myTariff = intent.getBooleanOrNull("MY_TARIFF")
        if (myTariff != null) {
            vm.fetchMyTariff()
        }

        // An exception from the service-code fetch or the offer extra shows a toast. If the fetch
        // throws, the offer model in the same intent is never applied.
        try {

            intent?.extras?.getString("service_id")?.let {
                vm.fetchTariffByServiceCode(it)
            }
            // API 33 and above use the typed overload. Older versions use the untyped call with a
            // safe cast, so an extra of another type gives null.
            val offerModel: OffersModel? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("offer_model", OffersModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("offer_model") as? OffersModel
            }
            offerModel?.let {
                offerTypesVM.setSpecialOffer(it, true)
            }
        } catch (e: Exception) {
            this.toast(R.string.not_current_service_code)
        }

        // Bundle.getLong returns 0 for a missing key. Whenever extras exist, setPush therefore
        // runs, with 0 if no push_id was given.
        intent.extras?.getLong("push_id")?.let {
            pushVM.setPush(it)
        }

        // Read the same way as offer_model, so an extra of the wrong type is ignored rather than
        // crashing.
        val tariffModel: Tariff? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("TARIFF", Tariff::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("TARIFF") as? Tariff
        }
        tariffModel?.let {
            vm.setTariff(it)
        }

        // getBoolean returns false for a missing key. Any intent with extras therefore calls
        // setIsFromEsim, passing false when is_esim is absent.
        intent.extras?.getBoolean("is_esim")?.let {
            vm.setIsFromEsim(it)
        }


    }

    private fun configureToolbar(title: String) {
        supportActionBar?.title = title
    }

    companion object {
        const val RESULT_TARIFF = "DATA_KEY"

        fun createIntent(context: Context, serviceCode: String) =
            Intent(context, TariffActivity::class.java)
                .putExtra("service_id", serviceCode)

        fun createIntent(context: Context, model: OffersModel) =
            Intent(context, TariffActivity::class.java)
                .putExtra("offer_model", model)

        /**
         * Adds push_id on top of service_id, so onCreate fetches the tariff by code and also
         * registers the push with pushVM.
         */
        @JvmStatic
        fun startWithPush(
            context: Context,
            serviceCode: String,
            pushId: Long
        ) {
            context.startActivity(
                createIntent(context, serviceCode).apply {
                    putExtra("push_id", pushId)
                }
            )
        }

        /**
         * cvm_offer_id is added only when offerId is non-null, while channel is always written,
         * defaulting to "HOME".
         */
        @JvmStatic
        fun start(
            context: Context,
            serviceCode: String,
            offerId: Long? = null,
            channel: String = "HOME"
        ) {
            context.startActivity(
                createIntent(context, serviceCode).apply {
                    offerId?.let { putExtra("cvm_offer_id", it) }
                    putExtra("channel", channel)
                }
            )
        }


        private fun createIntent(context: Context, tariff: Tariff) =
            Intent(context, TariffActivity::class.java)
                .putExtra("TARIFF", tariff)

        /**
         * isEsim is nullable, and a null value is read back as false by onCreate.
         */
        @JvmStatic
        fun start(
            context: Context,
            tariff: Tariff,
            offerId: Long? = null,
            channel: String = "HOME",
            isEsim: Boolean? = false
        ) {
            context.startActivity(
                createIntent(context, tariff).apply {
                    offerId?.let { putExtra("cvm_offer_id", it) }
                    putExtra("channel", channel)
                    putExtra("is_esim", isEsim)
                }
            )
        }


        fun createMyTariffIntent(context: Context) =
            Intent(context, TariffActivity::class.java)
                .putExtra("MY_TARIFF", true)

        @JvmStatic
        fun startMyTariff(context: Context) {
            context.startActivity(createMyTariffIntent(context))
        }

        /**
         * MY_TARIFF makes onCreate call fetchMyTariff; onCreate does not read TARIFF_STATE_SCREEN.
         */
        fun createFragmentStatePageIntent(context: Context) =
            Intent(context, TariffActivity::class.java)
                .putExtra("MY_TARIFF", true).putExtra("TARIFF_STATE_SCREEN", true)

        @JvmStatic
        fun startFragmentStatePage(context: Context) {
            context.startActivity(createFragmentStatePageIntent(context))
        }


        /**
         * Writes both offer_model and service_id, so onCreate fetches by the model's service code
         * and also sets the special offer.
         */
        @JvmStatic
        fun start(context: Context, model: OffersModel) {
            context.startActivity(
                createIntent(context, model)
                    .putExtra("service_id", model.serviceCode)
            )
        }

        /**
         * Same as the single-model start, except service_id comes from additionalServiceCode
         * instead of model.serviceCode.
         */
        @JvmStatic
        fun start(context: Context, model: OffersModel, additionalServiceCode: String) {
            context.startActivity(
                createIntent(context, model)
                    .putExtra("service_id", additionalServiceCode)
            )
        }

        @JvmStatic
        fun startBonusStatePage(context: Context) {
            context.startActivity(createBonusStateIntent(context))
        }

        fun createBonusStateIntent(context: Context) =
            Intent(context, TariffActivity::class.java)
                .putExtra("MY_TARIFF", true).putExtra("BONUSKANA_STATE_SCREEN", true)

        fun startClaimBonusesPage(context: Context){
            context.startActivity(createClaimBonusPageIntent(context))
        }

        private fun createClaimBonusPageIntent(context: Context) =
        Intent(context, TariffActivity::class.java)
            .putExtra("MY_TARIFF", true).putExtra("CLAIM_BONUSKANA_PAGE", true)


        @JvmStatic
        fun startBusinessBonusStatePage(context: Context) {
            context.startActivity(createBusinessBonusStateIntent(context))
        }


        /**
         * Produces the same extras as createBonusStateIntent.
         */
        fun createBusinessBonusStateIntent(context: Context) =
            Intent(context, TariffActivity::class.java)
                .putExtra("MY_TARIFF", true).putExtra("BONUSKANA_STATE_SCREEN", true)

        fun startClaimBonusesPageWithPopup(context: Context){
            context.startActivity(createClaimBonusPageIntentWithPopup(context))
        }

        /**
         * Like createClaimBonusPageIntent, but with the CLAIM_BONUSKANA_PAGE_WITH_POPUP flag
         * instead.
         */
        private fun createClaimBonusPageIntentWithPopup(context: Context) =
            Intent(context, TariffActivity::class.java)
                .putExtra("MY_TARIFF", true).putExtra("CLAIM_BONUSKANA_PAGE_WITH_POPUP", true)

    }

}
