/*
 * Shows the subscriber's connected services and recommended services in two lists, each with its
 * own ServicesRV adapter. The view model's fetchData reloads both lists on every resume and on
 * swipe-to-refresh. Observers on the view model's two live lists rebind the data and the click
 * handlers whenever a new value arrives. Tapping any service opens ServiceActivity with its code
 * and whether it is in the current connected list. Connecting a recommended service first asks for
 * confirmation in a dialog, then calls connectService and logs analytics events.
 */
package kg.beeline.odp.ui.service.my_services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.ServiceDetailed
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityMyServicesBinding
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.service.adapter.ServicesRV
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyServicesActivity :
    BaseActivity<MyServicesVM, ActivityMyServicesBinding>() {
    override val vm: MyServicesVM by viewModel()

    /**
     * Lazy, because the helper takes the activity itself, so it is built on first use in onCreate.
     */
    internal val analytics by lazy { MyAnalyticsImpl(this) }

    internal val connectedServicesAdapter by lazy { ServicesRV() }
    private val recommendedServicesAdapter by lazy { ServicesRV() }

    override val viewBinding get() = ActivityMyServicesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.logEvent("view_my_services")
        with(binding) {
            swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.primary_dark
            )
            swipeRefreshLayout.setOnRefreshListener {
                // The indicator is cleared at once rather than when new data arrives, so the
                // spinner never stays on screen; fetchData does the actual reload.
                swipeRefreshLayout.isRefreshing = false
                vm.fetchData()
            }

            btnBack.setOnClick { finish() }

            allServices.setOnClick {
                MainActivity.start(this@MyServicesActivity, R.id.service_fragment)
            }

            rvConnectedServices.adapter = connectedServicesAdapter
            rvConnectedServices.itemAnimator = null
            rvRecommendedServices.adapter = recommendedServicesAdapter
            vm.connectedServices.observe(this@MyServicesActivity) {
                // Toggles between the collapsed and the full list of connected services
                layoutAllUsages.setOnClick {
                    // Each tap swaps the visibility of the two chevrons. If the up chevron was
                    // hidden before the tap, it becomes visible and the label then reads
                    // show_less.
                    connectedServicesAdapter.decideCollapsing()
                    with(binding) {
                        imageChevronDown.setIsVisible(!imageChevronDown.isVisible)
                        imageChevronUp.setIsVisible(!imageChevronUp.isVisible)
                        textShowMore.text = getString(if (imageChevronUp.isVisible) R.string.show_less else R.string.show_more)
                    }
                }
                // The toggle row appears only when more than three services are connected. With 4
                // it is shown; with 3 it is hidden. The click listener above is set again on every
                // emission, replacing the previous one.
                binding.layoutAllUsages.setIsVisible(it.size > 3)
                connectedServicesAdapter.setServices(it, false)
                // Click handlers are reassigned on each emission too, so both lists always route
                // taps through openServiceDetails.
                connectedServicesAdapter.setOnServiceClick { service ->
                    openServiceDetails(service)
                }
            }

            vm.recommendedServices.observe(this@MyServicesActivity) {
                recommendedServicesAdapter.setServices(it)
                recommendedServicesAdapter.setOnServiceClick { service ->
                    openServiceDetails(service)
                }
                // Only the recommended list offers connecting, and nothing is requested until the
                // positive button is pressed.
                recommendedServicesAdapter.setOnConnectClick { service ->
                    materialDialog {
                        title(R.string.title_service_add)
                        message(getString(R.string.sure_to_add_service, service.title))
                        positiveButton(R.string.service_add) {
                            it.dismiss()
                            // Both events carry the same service id and name. The second event,
                            // logged after connectService is called, also tags the request type as
                            // api.
                            analytics.logEvent(
                                "click_service_url",
                                Bundle().also {
                                    it.putString("service_id", service.serviceCode)
                                    it.putString(
                                        "service_name",
                                        service.title
                                    )
                                }
                            )
                            vm.connectService(service.serviceCode)
                            analytics.logEvent(
                                "confirm_add_service",
                                Bundle().also {
                                    it.putString("service_id", service.serviceCode)
                                    it.putString(
                                        "service_name",
                                        service.title
                                    )
                                    it.putString("request_type", "api")
                                }
                            )
                            analytics.addProperty("add_service", 1)
                        }
                    }
                }
            }
        }
    }

    private fun openServiceDetails(service: ServiceDetailed) {
        // Membership is checked by service code against the latest connected list. If that list
        // has not loaded yet, the value is null, and the comparison with true yields false.
        val isConnected = vm.connectedServices.value?.any { it.serviceCode == service.serviceCode } == true
        analytics.logEvent(
            "view_service",
            Bundle().also {
                it.putString("service_id", service.serviceCode)
                it.putString("service_name", service.title)
                it.putBoolean("is_connected", isConnected)
            }
        )
        val intent = Intent(this, ServiceActivity::class.java)
        // The extras reuse the service code and the connection flag that were just logged.
        intent.putExtra("service_id", service.serviceCode)
        intent.putExtra("is_connected", isConnected)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate on first launch and again when returning from ServiceActivity. This
        // means changes made there appear in both lists.
        vm.fetchData()
    }

    companion object  {
        /**
         * Launches the screen with no extras, since it loads all of its data through the view
         * model.
         */
        fun start(context: Context) {
            val intent = Intent(context, MyServicesActivity::class.java)
            context.startActivity(intent)
        }
    }
}
