/*
 * Shows a bottom sheet built from a VictorinaDialogContent: a title, a subtitle, two labeled
 * buttons and an image. Each of the three actions logs its own analytics event, passes a counter
 * value to VictorinaVM and dismisses the sheet. Only the participate button also opens
 * VictorinaActivity. create sets the content before show, because onViewCreated needs it.
 */
package kg.beeline.odp.ui.home.bottom_sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.victorina.VictorinaDialogContent
import kg.beeline.odp.databinding.BottomSheetVictorinaBinding
import kg.beeline.odp.ui.victorina.VictorinaActivity
import kg.beeline.odp.ui.victorina.VictorinaVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.android.ext.android.inject

class VictorinaBottomSheet : BottomSheetDialogFragment() {

    /**
     * Both analytics and vm are resolved through Koin inject, not constructed by this fragment.
     */
    private val analytics: MyAnalyticsImpl by inject()
    private val vm: VictorinaVM by inject()
    private var content : VictorinaDialogContent? = null

    private val binding by lazy { BottomSheetVictorinaBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without content the sheet shows empty and no view event is logged. This return is also
        // what keeps the content!! reads in setupViews from throwing.
        content ?: return
        analytics.logEvent("ijai_window_view")

        setupViews()
    }

    private fun setupViews() {
        binding.apply {
            tvTitle.text = content!!.title
            tvSubtitle.text = content!!.subtitle

            btnParticipate.text = content!!.primary_button_title
            btnParticipate.setOnClick {
                analytics.logEvent("ijai_participate")
                // Participate and "another time" both pass -1, while the close button passes 0.
                vm.setCounter(-1)
                VictorinaActivity.start(requireContext())
                dismiss()
            }

            btnAnotherTime.text = content!!.secondary_button_title
            btnAnotherTime.setOnClick {
                analytics.logEvent("ijai_dont_show")
                vm.setCounter(-1)
                dismiss()
            }

            // The image is loaded from its fullUrl through the core loadImage extension.
            ivImage.loadImage( content!!.image.fullUrl)

            btnClose.setOnClick {
                analytics.logEvent("ijai_close_window")
                vm.setCounter(0)
                dismiss()
            }
        }
    }

    companion object {
        fun create(
            fragmentManager: FragmentManager,
            content: VictorinaDialogContent,
        ) {
            VictorinaBottomSheet().apply {
                // content is a plain field that exists only on this instance, so it must be set
                // before show for onViewCreated to find it.
                this.content = content
            }.show(fragmentManager, null)
        }
    }
}
