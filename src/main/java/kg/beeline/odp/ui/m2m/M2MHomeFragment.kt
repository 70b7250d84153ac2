/*
 * Shows the home screen for an M2M account: phone number, main balance, extra balances, current
 * tariff and a list of tariffs, fed by LiveData from the activity-scoped MainVM and HomeVM.
 * onViewCreated wires the click handlers and pull-to-refresh, then observes the user, dashboard,
 * tariffs and one-off events. Each dashboard update goes through setupViews into the balance,
 * leftovers and tariff sections. Switching accounts and logging out go through HomeVM, and a
 * switch recreates the activity.
 */
package kg.beeline.odp.ui.m2m

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.Dashboard
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentM2mHomeBinding
import kg.beeline.odp.model.event.MainEvent
import kg.beeline.odp.objects.Pin
import kg.beeline.odp.ui.MainActivity
import kg.beeline.odp.ui.MainVM
import kg.beeline.odp.ui.home.bottom_sheet.SwitchAccountBottomSheet
import kg.beeline.odp.ui.home.fragment.HomeVM
import kg.beeline.odp.ui.m2m.bottom_sheet.M2MRechargeBottomSheet
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.ui.tariff.list.adapter.TariffClickListener
import kg.beeline.odp.ui.tariff.list.adapter.TariffsRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class M2MHomeFragment : BaseFragment<HomeVM, FragmentM2mHomeBinding>(), TariffClickListener {

    companion object {
        /**
         * this::class inside the companion object refers to the companion's own class, so the tag
         * ends in ".Companion".
         */
        val TAG: String = this::class.java.canonicalName!!
    }

    private val mainVM: MainVM by activityViewModel()
    /**
     * Both view models are scoped to the activity, so their data is shared with the activity and
     * survives a recreated fragment view.
     */
    override val vm by activityViewModel<HomeVM>()

    /**
     * The fragment passes itself as the listener, so taps on list items arrive in onTariffClick.
     */
    private val adapter by lazy { TariffsRV(this) }

    internal val analytics by lazy { MyAnalyticsImpl(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentM2mHomeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            layoutMyNumber.setOnClick {
                vm.fetchUsers()
            }
            rvTariffs.apply {
                adapter = this@M2MHomeFragment.adapter
                // With no animator, updates from setTariffs are applied without item change
                // animations.
                itemAnimator = null
            }
            refresher.apply {
                setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.divider)
                setDistanceToTriggerSync(100)
                setOnRefreshListener {
                    // The spinner is hidden at once, so no progress is shown while fetchDashboard
                    // runs; new data arrives through the dashboard observer.
                    isRefreshing = false
                    mainVM.fetchDashboard()
                }
            }
            btnWhatsapp.setOnClick {
                Bundle().run {
                    putString("type", "whatsapp")
                    putString("source", "home")

                    analytics.logEvent("dial_help_center", this)
                }
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            FirebaseRemoteConfig.getInstance()
                                .getString("support_whatsapp_link")
                        )
                    )
                )
            }
        }

        mainVM.user.observe(viewLifecycleOwner) { user ->
            if (user == null) return@observe
            binding.apply {
                // The handler is set again on each emission so it captures the latest msisdn.
                btnLogout.setOnClick {
                    showLogoutDialog(user.msisdn)
                }
                textPhoneNumber.text = MobileOperatorUtils.getUiFormattedPhone(user.msisdn)
            }
        }
        mainVM.dashboard.observe(viewLifecycleOwner) { dashboard ->
            if (dashboard == null) return@observe
            setupViews(dashboard)
        }
        vm.tariffs.observe(viewLifecycleOwner) { tariffs ->
            setupTariffs(tariffs)
        }
        vm.event.observe(viewLifecycleOwner) { event ->
            if (event is MainEvent.UsersFetched) {
                // After the switch the activity is recreated so every screen reloads for the
                // chosen account.
                SwitchAccountBottomSheet.create(childFragmentManager, event.users) { user ->
                    vm.switchAccountTo(user)
                    requireActivity().recreate()
                }
            } else if (event is MainEvent.RecreateActivity) {
                MainActivity.start(requireContext())
            }
        }
        // Runs on each view creation, including a return from the back stack.
        vm.fetchTariffs()
    }

    internal fun showLogoutDialog(msisdn: String) {
        materialDialog(requireContext()) {
            title(R.string.logout)
            messageText(getString(R.string.sure_to_log_out, msisdn))
            positiveButton(R.string.logout) { dialog ->
                try {
                    analytics.logEvent("logout")
                    Pin.getInstance(requireContext()).reset()
                    Pin.destroy()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                vm.logout()
                dialog.dismiss()
            }
            negativeButton(R.string.cancel) { dialog ->
                dialog.dismiss()
            }
        }
    }

    private fun setupTariffs(tariffs: List<Tariff>?) {
        // A null or empty list is ignored, so the adapter keeps the tariffs it already shows
        // rather than being cleared.
        if (!tariffs.isNullOrEmpty()) adapter.setTariffs(tariffs)
    }

    private fun setupViews(dashboard: Dashboard) {
        // When there is no current subscription, the tariff section is left as it was.
        dashboard.currentSubscription?.let { setupTariff(it) }
        setupBalance(dashboard.balances)
        setupLeftovers(dashboard.balances)
    }

    private fun setupLeftovers(balances: List<BalanceResponse>) {
        // The first balance is shown separately as the main balance
        val list = balances.toMutableList().apply {
            // For balances [A, B, C] the card shows [B, C]; a single balance leaves the list
            // empty, and the card is hidden.
            if (isNotEmpty()) removeAt(0)
        }
        binding.cvLeftovers.apply {
            setLeftovers(ArrayList(list), false)
            setIsVisible(list.isNotEmpty())
        }
    }

    private fun setupBalance(balances: List<BalanceResponse>) {
        binding.apply {
            balances.firstOrNull()?.let { balance ->
                DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(balance.amount).run {
                    textBalance.text = substringBefore(".").ifEmpty { "0" }
                    textFraction.text = MobileOperatorUtils.addSomSymbol(".${substringAfter(".")}")
                }
            }
        }
    }

    private fun setupTariff(currentDashboard: Tariff) {
        binding.apply {
            // Shown only when canRefreshLeftovers is exactly true; false or null hides the button.
            btnRecharge.setIsVisible(currentDashboard.canRefreshLeftovers == true)
            btnRecharge.setOnClick { M2MRechargeBottomSheet().show(childFragmentManager, "") }
            // Fee and title are only ever made visible, never hidden, so a later tariff lacking
            // them keeps the earlier text.
            if (currentDashboard.duration != null && currentDashboard.price != null) {
                textTariffFee.text = "${currentDashboard.duration} / ${currentDashboard.price}"
                textTariffFee.visible()
            }
            currentDashboard.title?.let {
                textTariff.text = it
                textTariff.visible()
            }
            // The listener is replaced on each update and opens the tariff from the latest
            // dashboard.
            tariffContainer.setOnClick {
                analytics.logEvent("view_my_tariff")
                TariffActivity.start(requireContext(), currentDashboard)
            }
        }
    }

    override fun onTariffClick(tariff: Tariff) {
        TariffActivity.start(requireContext(), tariff)
    }
}
