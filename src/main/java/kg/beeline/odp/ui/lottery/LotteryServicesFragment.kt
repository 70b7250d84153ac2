/*
 * Shows the lottery's services in a list. It observes lotteryContent on the activity-scoped
 * LotteryVM and passes each non-null content's services to a LotteryServiceRV adapter. When the
 * adapter reports a selected service's String, this fragment opens ServiceActivity with it. The
 * back button navigates up through Utils.
 */
package kg.beeline.odp.ui.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.FragmentLotteryServicesBinding
import kg.beeline.odp.ui.lottery.adapter.LotteryServiceRV
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LotteryServicesFragment : BaseFragment<LotteryVM, FragmentLotteryServicesBinding>() {
    /**
     * activityViewModel returns the instance owned by the host activity, so content loaded there
     * also reaches this fragment.
     */
    override val vm: LotteryVM by activityViewModel()
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentLotteryServicesBinding.inflate(inflater, container, false)

    private val adapter by lazy { LotteryServiceRV() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analytics.setCurrentScreen(requireActivity(), "lottery_services")
        subscribeToLiveData()
        binding.serviceRV.adapter = adapter
        adapter.setOnServiceSelected(onServiceClick)
        binding.btnBack.setOnClick { Utils.navigateUp(this@LotteryServicesFragment) }
    }

    private fun subscribeToLiveData() = with(vm) {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed; null
        // content is skipped and the list keeps its last services.
        lotteryContent.observe(viewLifecycleOwner) {
            it?.let { content -> adapter.setServices(content.services) }
        }
    }

    private val onServiceClick: (String) -> Unit = { ServiceActivity.start(requireContext(), it) }
}
