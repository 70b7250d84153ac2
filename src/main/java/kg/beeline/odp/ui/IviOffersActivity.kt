/*
 * Shows a fixed screen of offers whose cards and buttons each open a details screen for one
 * hard-coded service code, after logging an ivi_offer_open analytics event. Each click listener in
 * initUI stores where the tap came from in clickSrc and then calls the matching handler, which
 * copies clickSrc into the event bundle, so the field must be set before the handler runs. Three
 * handlers start TariffActivity and one starts ServiceActivity, and all pass the code as the
 * service_id extra. Pull-to-refresh only clears the spinner, and the logout image and the home
 * button both just finish the activity.
 */
package kg.beeline.odp.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kg.beeline.core.ui.EmptyVM
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityIviOffersBinding
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class IviOffersActivity : BaseActivity<EmptyVM, ActivityIviOffersBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    override val vm by viewModel<EmptyVM>()
    override val viewBinding get() = ActivityIviOffersBinding.inflate(layoutInflater)
    private val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl(this) }
    /**
     * Shared by every click handler: each listener overwrites it with card or button just before
     * calling a handler, and the handler writes it into the event's src parameter, so the initial
     * value only matters until the first tap.
     */
    private var clickSrc: String = "card"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
    }

    /**
     * The body runs inside with(binding), so bare names resolve against the binding first, and
     * this@IviOffersActivity is needed to reach the activity's window, fields and handlers.
     */
    private fun initUI() = with(binding) {
        this@IviOffersActivity.window.statusBarColor = Color.parseColor("#1A143B")
        analytics.setCurrentScreen(this@IviOffersActivity, "ivi_offers")
        swipeRefreshLayout.setColorSchemeResources(
            R.color.colorAccent,
            R.color.colorPrimary,
            R.color.primary_dark,
        )
        swipeRefreshLayout.setOnRefreshListener(this@IviOffersActivity)

        // The binding has views with the same names as these handlers, so the qualified call is
        // what invokes the method rather than the view; a card and its button differ only in the
        // src value that gets logged.
        clickViewTariff490.setOnClick { this@IviOffersActivity.clickSrc = "card"; this@IviOffersActivity.clickViewTariff490() }
        btnClickViewTariff490.setOnClick { this@IviOffersActivity.clickSrc = "button"; this@IviOffersActivity.clickViewTariff490() }
        clickViewTariff590.setOnClick { this@IviOffersActivity.clickSrc = "card"; this@IviOffersActivity.clickViewTariff590() }
        btnClickViewTariff590.setOnClick { this@IviOffersActivity.clickSrc = "button"; this@IviOffersActivity.clickViewTariff590() }
        clickViewTariff980.setOnClick { this@IviOffersActivity.clickSrc = "card"; this@IviOffersActivity.clickViewTariff980() }
        btnClickViewTariff980.setOnClick { this@IviOffersActivity.clickSrc = "button"; this@IviOffersActivity.clickViewTariff980() }
        // Both service buttons lead to the same handler with the same src, so the logged event
        // cannot tell them apart.
        btnClickViewService.setOnClick { this@IviOffersActivity.clickSrc = "button"; this@IviOffersActivity.clickViewService() }
        btnClickViewService2.setOnClick { this@IviOffersActivity.clickSrc = "button"; this@IviOffersActivity.clickViewService() }
        imageLogout.setOnClick {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Home closes the screen, but the return value still comes from super rather than a fixed
        // true.
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // Nothing is reloaded; the spinner is turned off as soon as the gesture starts it.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun clickViewTariff490() {
        val serviceCode = "BIRGEINTERNETPRO"
        analytics.logEvent(
            "ivi_offer_open",
            Bundle().apply {
                putString("serviceCode", serviceCode)
                putString("src", clickSrc)
            })
        // The tariff screen receives the code under service_id, the same key that clickViewService
        // uses for ServiceActivity.
        val intent = Intent(this, TariffActivity::class.java)
        intent.putExtra("service_id", serviceCode)
        startActivity(intent)
    }

    private fun clickViewTariff590() {
        val serviceCode = "BIRGEMUZYKAIVI"
        analytics.logEvent(
            "ivi_offer_open",
            Bundle().apply {
                putString("serviceCode", serviceCode)
                putString("src", clickSrc)
            })
        val intent = Intent(this, TariffActivity::class.java)
        intent.putExtra("service_id", serviceCode)
        startActivity(intent)
    }

    private fun clickViewTariff980() {
        val serviceCode = "BIRGEUNLIMPREMIUM"
        analytics.logEvent(
            "ivi_offer_open",
            Bundle().apply {
                putString("serviceCode", serviceCode)
                putString("src", clickSrc)
            })
        val intent = Intent(this, TariffActivity::class.java)
        intent.putExtra("service_id", serviceCode)
        startActivity(intent)
    }

    private fun clickViewService() {
        val serviceCode = "IVI"
        analytics.logEvent(
            "ivi_offer_open",
            Bundle().apply {
                putString("serviceCode", serviceCode)
                putString("src", clickSrc)
            })
        val intent = Intent(this, ServiceActivity::class.java)
        intent.putExtra("service_id", serviceCode)
        startActivity(intent)
    }

}
