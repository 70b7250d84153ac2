/*
 * A bottom sheet that leads to OyundaiWebViewActivity and adapts its buttons to a
 * SubscriptionStatus handed to the secondary constructor. The status is held only in a field and
 * is not put in the fragment arguments. Confirm logs an analytics event, opens the web view and
 * closes the sheet. Either "more" button opens the service page for the KIDSCLUB code and closes
 * the sheet.
 */
package kg.beeline.odp.ui.oyundai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.SubscriptionStatus
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetPlayOyundayBinding
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.utils.MyAnalyticsImpl

class OyundaiBottomSheet() : BottomSheetDialogFragment() {

    /**
     * Set only by the secondary constructor; reading it before that throws, which is why
     * onViewCreated checks it first.
     */
    private lateinit var kidsStatus: SubscriptionStatus

    constructor(kidsStatus: SubscriptionStatus) : this() {
        this.kidsStatus = kidsStatus
    }

    /**
     * Inflated once from the fragment's layoutInflater and returned as the root view from
     * onCreateView.
     */
    private val binding by lazy {
        BottomSheetPlayOyundayBinding.inflate(layoutInflater)
    }

    private val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without its status, the sheet closes.
        if (!::kidsStatus.isInitialized) return dismiss()
        analytics.logEvent("view_oyundai_popup")
        // isActive is nullable; only an explicit false hides the active layout, so null keeps it
        // shown.
        if (kidsStatus.isActive == false) {
            binding.kidsClubActiveLayout.gone()
            binding.btnMoreActive.visible()
        }
        // Only an explicit true for isTrial shows the free label; false and null both show the
        // online label.
        binding.btnConfirm.setText(if (kidsStatus.isTrial == true) R.string.play_free else R.string.play_online)
        binding.btnMore.setOnClick { openServicePage() }
        binding.btnMoreActive.setOnClick { openServicePage() }
        binding.btnConfirm.setOnClick {
            analytics.logEvent("click_play_oyundai")
            OyundaiWebViewActivity.start(requireContext())
            dismiss()
        }
    }

    /**
     * Shared by both "more" buttons, so the two give the same navigation.
     */
    private fun openServicePage() {
        ServiceActivity.start(requireContext(), "KIDSCLUB")
        dismiss()
    }

}
