/*
 * Hosts the navigation graph in nav_host_fragment and passes the optional service_id and
 * service_name launch extras to its view model. It also sets up up-navigation from that graph,
 * routes its back button through the back-press dispatcher and clears the view model's cache when
 * it is destroyed.
 */
package kg.beeline.odp.ui.bilim

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp

import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBilimBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

class BilimActivity : BaseActivity<BilimVM, ActivityBilimBinding>() {
    private lateinit var appBarConfiguration: AppBarConfiguration

    override val vm by viewModel<BilimVM>()
    /**
     * This is a getter, so each read inflates a new binding.
     */
    override val viewBinding get() = ActivityBilimBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            val serviceCode = it.getString("service_id")
            serviceCode?.let {
                vm.addServiceCode(it)
            }
        }
        intent.extras?.let {
            val serviceName = it.getString("service_name")
            serviceName?.let {
                vm.addServiceName(it)
            }
        }
        // If the host fragment is missing, onCreate returns here, before appBarConfiguration is
        // set or the back button is wired.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
                ?: return
        val navController = navHostFragment.navController

        // There is no openable layout and the fallback returns false, so at the graph's start
        // destination navigateUp returns false and onSupportNavigateUp falls through to super.
        appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.btnBack.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroy() {
        vm.clearCache()
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
                || super.onSupportNavigateUp()
    }
}
