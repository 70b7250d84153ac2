/*
 * Hosts the card boom flow and picks its navigation graph from the user's participation status.
 * onCreate first resolves the NavController from the nav host fragment and then requests the
 * status. The order matters because the event observer uses the lateinit controller. When the
 * status event arrives, one of two graphs is inflated and the toolbar is bound to it. A
 * NoSuchElement event steps back and closes the activity once there is nothing left to pop.
 */
package kg.beeline.odp.ui.card_boom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityCardBoomBinding
import kg.beeline.odp.model.event.CardBoomEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class CardBoomActivity :
        BaseActivity<CardBoomVM, ActivityCardBoomBinding>() {

    private lateinit var navController: NavController

    override val vm: CardBoomVM by viewModel()

    override val viewBinding: ActivityCardBoomBinding get() {
        return ActivityCardBoomBinding.inflate(layoutInflater)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Lets the toolbar's Up go through the nav controller first, and falls back to default
        // handling when it cannot navigate up.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavController()
        subscribeToLiveData()
    }

    private fun subscribeToLiveData() {
        vm.fetchParticipationStatus()
        vm.event.observe(this) {

            if (it is Event.NoSuchElement) {
                // popBackStack returns false on an empty back stack, so the activity finishes
                // instead.
                if (!navController.popBackStack())
                    finish()
            }

            if (it is CardBoomEvent.OnFetchParticipationStatus) {
                setupNavGraph(it.fetchParticipationStatus)
            }
        }
    }

    private fun setupNavGraph(isUserParticipating: Boolean) {

        // A participating user gets card_boom_nav; otherwise the participation flow graph is used.
        val startDestination =
                if (isUserParticipating) R.navigation.card_boom_nav
                else R.navigation.card_boom_participation_nav

        val navGraphInflater = navController.navInflater.inflate(startDestination)
        // Assigning the graph navigates to its start destination.
        navController.graph = navGraphInflater

        setupToolbar()
    }

    private fun setupNavController() {
        val navHostFragment = supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    private fun setupToolbar() {
        // With no top-level destinations, Up shows everywhere; on the start destination it has
        // nothing to pop, so the fallback finishes the activity and reports the event handled.
        val appBarConfig = AppBarConfiguration.Builder(emptySet())
                .setFallbackOnNavigateUpListener {
                    finish()
                    true
                }
                .build()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setupWithNavController(navController, appBarConfig)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CardBoomActivity::class.java))
        }
    }

}
