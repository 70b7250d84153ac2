/*
 * Shows a bottom sheet that the user cannot cancel, where they pick one of three offers through
 * radio buttons that exclude each other. The chosen offer code goes to a listener that the caller
 * sets through setListener. If no listener is set before the change button is pressed, the choice
 * is dropped. The close and cancel buttons only dismiss the sheet. Close also writes a counter to
 * shared preferences, and cancel logs an analytics event.
 */
package kg.beeline.odp.ui.popup

import android.view.LayoutInflater
import android.view.View
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.utils.MyAnalytics
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BsCashbackPopupBinding
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.android.ext.android.inject

class CashbackPopupBottomSheet : BaseBottomSheet<BsCashbackPopupBinding>() {

    /**
     * Stays null until setListener runs, and while it is null the invoke call on the change button
     * does nothing.
     */
    private var changeClicked: ((string: String)-> Unit)? = null

    fun setListener(listener: (string: String)-> Unit) {
        changeClicked = listener
    }

    /**
     * Koin resolves both dependencies lazily, the first time a click handler reads them.
     */
    private val sharedPrefs by inject<SharePrefs>()
    private val analytics by inject<MyAnalytics>()

    override fun setupSheet() {
        // With this off, back presses and outside taps do not dismiss the sheet, so only the
        // close, cancel and change buttons close it.
        isCancelable = false
        binding.showMoreButton.setOnClick {
            if (binding.expandableTextView.isExpanded) {
                binding.expandableTextView.collapse()
                binding.showMoreButton.text = getString(R.string.show_less)
                binding.showMoreButton.isSelected = false
            } else {
                binding.expandableTextView.expand()
                binding.showMoreButton.text = getString(R.string.show_more)
                binding.showMoreButton.isSelected = true
            }
        }
        // Each handler checks its own radio and unchecks the other two by hand, so at most one
        // stays checked. Each handler is bound to two views, so tapping either one selects the
        // option.
        val internet15Clicked: (View)->Unit = {
            binding.internet15Radio.isChecked = true
            binding.youtubeWhatsAppRadio.isChecked = false
            binding.instagramWhatsAppRadio.isChecked = false
        }
        binding.internet15Button.setOnClick (internet15Clicked)
        binding.internet15.setOnClick (internet15Clicked)
        val youtubeWhatsAppClicked: (View)->Unit = {
            binding.youtubeWhatsAppRadio.isChecked = true
            binding.internet15Radio.isChecked = false
            binding.instagramWhatsAppRadio.isChecked = false
        }
        binding.youtubeWhatsAppButton.setOnClick(youtubeWhatsAppClicked)
        binding.youtubeWhatsApp.setOnClick(youtubeWhatsAppClicked)
        val instagramWhatsAppClicked: (View)->Unit = {
            binding.instagramWhatsAppRadio.isChecked = true
            binding.internet15Radio.isChecked = false
            binding.youtubeWhatsAppRadio.isChecked = false
        }
        binding.instagramWhatsAppButton.setOnClick(instagramWhatsAppClicked)
        binding.instagramWhatsApp.setOnClick(instagramWhatsAppClicked)

        binding.closeButton.setOnClick {
            sharedPrefs.cashbackCounter = 3
            dismiss()
        }

        binding.cancelButton.setOnClick {
            analytics.logEvent("show_later")
            dismiss()
        }

        // Dismisses first, then tests the radios in order and reports the code of the first one
        // checked. If none is checked, the listener still runs and receives an empty string.
        binding.changeButton.setOnClick {
            dismiss()
            changeClicked?.invoke(
                when {
                    binding.internet15Radio.isChecked -> "CVMDATA15GBPUB"
                    binding.youtubeWhatsAppRadio.isChecked -> "OTTYOUTUBEWA28DAY"
                    binding.instagramWhatsAppRadio.isChecked-> "OTTINSTAWA28DAY"
                    else -> ""
                }
            )
        }
    }

    override fun createSheet(inflater: LayoutInflater): BsCashbackPopupBinding {
        return BsCashbackPopupBinding.inflate(inflater)
    }
}
