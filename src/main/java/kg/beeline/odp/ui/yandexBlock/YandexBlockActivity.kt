/*
 * Hosts a navigation graph under a toolbar whose title follows the current destination's label,
 * with a back button and a night style applied on top of the activity theme. The
 * NAVIGATE_TO_YANDEX extra is read once and decides whether back also finishes the activity.
 */
package kg.beeline.odp.ui.yandexBlock

import android.content.res.Resources
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.getBooleanOrNull
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityYandexBlockBinding
import kg.beeline.odp.ui.tariff.list.TariffsVM
import org.koin.androidx.viewmodel.ext.android.viewModel

class YandexBlockActivity : BaseActivity<TariffsVM, ActivityYandexBlockBinding>() {

    override val viewBinding: ActivityYandexBlockBinding get() =
        ActivityYandexBlockBinding.inflate(layoutInflater)

    override val vm by viewModel<TariffsVM>()

    private val navigateToYandex by lazy {
        // A null result is treated as false.
        intent.getBooleanOrNull("NAVIGATE_TO_YANDEX") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        binding.btnBack.setOnClick {
            if (navigateToYandex) finish()
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupNavigation() {
        // Returns without adding the title listener when the host fragment is not found.
        val host = supportFragmentManager.findFragmentById(R.id.yandex_host_fragment) as NavHostFragment? ?: return
        val navController = host.navController
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.title.text = destination.label
        }
    }

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // Applied with force set to true, so the night style's attributes override the ones
        // already in the theme.
        theme.applyStyle(R.style.Theme_Yandex_Night, true)
        return  theme
    }
}
