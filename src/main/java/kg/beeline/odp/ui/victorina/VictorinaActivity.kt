/*
 * Hosts the quiz screen. On creation it takes the controller from the navigation host, observes
 * the view model and asks it for the participation status. That status picks the navigation graph
 * and then binds the toolbar to it. A NoSuchElement event steps back one screen or closes the
 * activity.
 */
package kg.beeline.odp.ui.victorina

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
import kg.beeline.odp.databinding.ActivityVictorinaBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class VictorinaActivity : BaseActivity<VictorinaVM, ActivityVictorinaBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, VictorinaActivity::class.java))
        }
    }

    override val vm: VictorinaVM by viewModel()
    override val viewBinding get() = ActivityVictorinaBinding.inflate(layoutInflater)

    private lateinit var navController: NavController

    /**
     * Lets the graph handle Up first; the activity's default Up runs only when the graph has
     * nothing to go back to.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before subscribeToLiveData, because both observers read the lateinit
        // navController.
        setupNavController()
        subscribeToLiveData()
        vm.fetchParticipationStatus()
    }

    private fun subscribeToLiveData() {
        vm.participationStatus.observe(this) { setupNavGraph(it.isParticipant) }
        // A NoSuchElement event pops one destination, and when there is nothing to pop the
        // activity finishes; every other event is ignored.
        vm.event.observe(this){
            when(it){
                is Event.NoSuchElement->if(!navController.popBackStack()) finish()
                else->{}
            }
        }
    }

    /**
     * Participants start in victorina_nav and anyone else in victorina_participation_nav; each
     * status update reinflates the graph with no start arguments and rebinds the toolbar.
     */
    private fun setupNavGraph(isUserParticipating: Boolean) {
        var startDestinationId = R.navigation.victorina_nav

        if (!isUserParticipating)
            startDestinationId = R.navigation.victorina_participation_nav

        navController.setGraph(
            navController.navInflater.inflate(startDestinationId), null
        )

        setupToolbar()
    }


    private fun setupNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    }

    private fun setupToolbar() {
        // An empty top-level set means no destination is top level, so the Up arrow shows
        // everywhere; when navigateUp cannot go back, the fallback closes the activity and reports
        // Up as handled.
        val appBarConfiguration = AppBarConfiguration
            .Builder(setOf<Int>())
            .setFallbackOnNavigateUpListener {
                finish()
                true
            }.build()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
    }
}
