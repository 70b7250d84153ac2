/*
 * Runs a two-step bonus connection flow inside a navigation host and keeps a step indicator
 * matched to the current destination. onCreate builds the views first, then records the push id
 * from the extras and hands any parcelled offer to OfferTypesVM. A destination listener restyles
 * the step badges and progress bars, and moves the tail marker with a ConstraintSet. The companion
 * start overloads build the intent that carries these extras.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityConnectBonusBinding
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConnectBonusActivity : BaseActivity<ConnectionVM, ActivityConnectBonusBinding>() {

    /**
     * Assigned in setupNavController; onSupportNavigateUp and setupToolbar read it, so any earlier
     * access throws.
     */
    private lateinit var navController: NavController

    override val vm: ConnectionVM by viewModel()
    val offerTypesVM: OfferTypesVM by viewModel()
    val pushVM: NotificationVM by viewModel()

    override fun onSupportNavigateUp(): Boolean {
        // If the graph has no entry to go back to, the activity's default up handling runs.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupViews()

        intent.extras?.let {
            // getLong returns 0 when "push_id" is absent, so setPush gets 0 whenever other extras
            // exist without a push id.
            pushVM.setPush(it.getLong("push_id")) //Вне зависимости от того, есть ли тут service ID
        }

        // From API 33 the typed getter is used; older versions use the untyped getter with a safe
        // cast, so a value of another type becomes null and is skipped.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SPECIAL_OFFER_BONUSES", OffersModel::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("SPECIAL_OFFER_BONUSES") as? OffersModel
        }?.let {
            offerTypesVM.setSpecialOffer(it, true)
        }
    }

    private fun setupViews() {
        // finish() does not return, so the rest of the setup still runs and navController is
        // initialised either way.
        if (vm.isB2B()) finish()

        // Must come before setupToolbar, which reads navController.
        setupNavController()

        setupToolbar()
    }

    private fun setupNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Destinations other than these two leave the indicator as it is.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.bonusTariffsFragment -> setupFirstStep()
                R.id.bonusPickerFragment -> setupSecondStep()
            }
        }

    }

    private fun setupToolbar() {
        // With an empty top-level set, every destination shows Up; when navigateUp has nowhere to
        // go, the fallback closes the activity and reports the event as handled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(setOf())
                .setFallbackOnNavigateUpListener {
                    finish()
                    true
                }
                .build()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }

    /**
     * Step one highlights the first badge, fills the first bar yellow and greys the second.
     */
    private fun setupFirstStep() = binding.apply {

        tvStepTwo.background = null
        tvStepOne.setBackgroundResource(R.drawable.bg_rounded_yellow_24dp)

        progressStepOne.setBackgroundResource(R.drawable.rounded_yellow_bg_8dp)
        progressStepTwo.setBackgroundResource(R.drawable.rounded_gray_bg_8dp)

        // Cloning the container keeps all current constraints, so only iv_tail's top, start and
        // end change before applyTo writes them back.
        val set = ConstraintSet()
        set.clone(clProgressContainer)
        set.connect(R.id.iv_tail, ConstraintSet.TOP, R.id.tv_step_one, ConstraintSet.BOTTOM)
        set.connect(R.id.iv_tail, ConstraintSet.END, R.id.tv_step_one, ConstraintSet.END)
        set.connect(R.id.iv_tail, ConstraintSet.START, R.id.tv_step_one, ConstraintSet.START)
        set.setHorizontalBias(R.id.iv_tail, .3f)
        set.applyTo(clProgressContainer)
    }

    /**
     * Step two highlights the second badge and fills both bars, so the progress reads as complete.
     */
    private fun setupSecondStep() = binding.apply {

        tvStepOne.background = null
        tvStepTwo.setBackgroundResource(R.drawable.bg_rounded_yellow_24dp)

        progressStepOne.setBackgroundResource(R.drawable.rounded_yellow_bg_8dp)
        progressStepTwo.setBackgroundResource(R.drawable.rounded_yellow_bg_8dp)

        val set = ConstraintSet()
        set.clone(clProgressContainer)
        set.connect(R.id.iv_tail, ConstraintSet.TOP, R.id.tv_step_two, ConstraintSet.BOTTOM)
        set.connect(R.id.iv_tail, ConstraintSet.END, R.id.tv_step_two, ConstraintSet.END)
        set.connect(R.id.iv_tail, ConstraintSet.START, R.id.tv_step_two, ConstraintSet.START)
        // A bias of 0.8, against 0.3 in step one, places the tail under the other edge of its
        // badge.
        set.setHorizontalBias(R.id.iv_tail, .8f)
        set.applyTo(clProgressContainer)
    }

    companion object {
        fun start(context: Context, tariffServiceCode: String? = null) {
            Intent(
                context,
                ConnectBonusActivity::class.java
            ).apply {
                tariffServiceCode?.let { putExtra("CLAIM_BONUSKANA_PAGE", it) }
            }.also { context.startActivity(it) }
        }

        fun start(context: Context, tariffServiceCode: String? = null, pushId: Long? = null) {
            Intent(
                context,
                ConnectBonusActivity::class.java
            ).apply {
                // The push is attached with or without a tariffServiceCode.
                tariffServiceCode?.let { putExtra("CLAIM_BONUSKANA_PAGE", it) }
                // Put even when pushId is null.
                putExtra("push_id", pushId)
            }.also { context.startActivity(it) }
        }

        fun start(context: Context, tariffServiceCode: String? = null, offersModel: OffersModel? = null) {
            Intent(
                context,
                ConnectBonusActivity::class.java
            ).apply {
                // The offer is attached with or without a tariffServiceCode.
                tariffServiceCode?.let { putExtra("CLAIM_BONUSKANA_PAGE", it) }
                // A null offer is put as well; onCreate's let then skips setSpecialOffer.
                putExtra("SPECIAL_OFFER_BONUSES", offersModel)
            }.also { context.startActivity(it) }
        }
    }

    /**
     * The getter inflates a new binding on each read.
     */
    override val viewBinding get() = ActivityConnectBonusBinding.inflate(layoutInflater)
}
