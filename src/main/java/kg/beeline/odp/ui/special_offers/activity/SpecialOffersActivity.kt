/*
 * Hosts the special-offers screen: it builds its launch intent with the offer category as an
 * extra, injects an OfferTypesVM through Koin, and on creation attaches the special-offers
 * navigation graph to its nav host fragment before wiring the back button.
 */
package kg.beeline.odp.ui.special_offers.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivitySpecialOffersBinding
import kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class SpecialOffersActivity :
    BaseActivity<OfferTypesVM, ActivitySpecialOffersBinding>() {

    companion object {
        fun createIntent(context: Context, specialOfferCategory: String): Intent {
            return Intent(context, SpecialOffersActivity::class.java).apply {
                // The category is stored under this string key, so code that reads the extra must
                // use the same key.
                putExtra("SPECIAL_OFFER_CATEGORY", specialOfferCategory)
            }
        }
    }

    override val vm: OfferTypesVM by viewModel()

    override val viewBinding: ActivitySpecialOffersBinding get() {
        return ActivitySpecialOffersBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavController()
        setupView()
    }

    private fun setupView() {
        binding.btnBack.setOnClick {
            // Goes through the dispatcher so that registered back callbacks get the first chance
            // to handle the press.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.special_offer_nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        val graph =
            navController.navInflater.inflate(R.navigation.special_offers_nav)
        // Assigning the graph navigates to its start destination, so the nav host shows no screen
        // until this line runs.
        navController.graph = graph
    }
}
