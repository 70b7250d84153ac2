/*
 * Shows a bottom-sheet card built from a BottomSheetContent, with an image, title, subtitle and
 * one button, and runs a callback from the caller when that button is tapped. The companion's
 * start stores the content and callback on a new instance and then shows it. onCreateView returns
 * the lazily inflated binding root. onViewCreated then fills the views from content, or closes the
 * sheet if content was never set.
 */
package kg.beeline.odp.ui.balance.btmSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.BottomSheetContent
import kg.beeline.odp.databinding.BsBalancePaymentBinding

class PaymentBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set together with content in start, so the check on content alone in onViewCreated also
     * covers this field.
     */
    private lateinit var action: () -> Unit
    private lateinit var content: BottomSheetContent

    /**
     * Inflated on first access in onCreateView, so the returned root and the views that setupView
     * later fills belong to the same binding.
     */
    private val binding by lazy {
        BsBalancePaymentBinding.inflate(layoutInflater)
    }

    companion object {

        /**
         * Only this method sets content and action, before show. A sheet the system recreates
         * without it has neither and closes itself once its view is created.
         */
        fun start(fragmentManager: FragmentManager, content: BottomSheetContent, action: () -> Unit) {
            val bottomSheet = PaymentBottomSheet().apply {
                this.content = content
                this.action = action
            }
            bottomSheet.show(fragmentManager, null)
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MaterialCardView {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::content.isInitialized) {
            dismiss()
            return
        }
        setupView()
    }

    private fun setupView(): BottomSheetContent {
        binding.run {
            // img may be null, in which case a null URL is passed to loadImage.
            image.loadImage(content.img?.fullUrl)
            textTitle.text = content.title
            textSubtitle.text = content.description
            btnGo.text = content.button

            // The callback runs first and the sheet is dismissed only after it returns.
            btnGo.setOnClick {
                action.invoke()
                this@PaymentBottomSheet.dismiss()
            }
        }
        return content
    }
}
