/*
 * Shows an offer's bottom-sheet banner texts and runs a caller-supplied action when the accept
 * button is tapped, then closes the sheet. The offer and action are handed in through start before
 * show, not through arguments, so onViewCreated checks that the offer was set before binding
 * anything. The description may mark one segment with angle brackets, which setupDescription
 * strips and renders in a larger bold style between regular text.
 */
package kg.beeline.odp.ui.home.offers.bottom_sheet

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.OfferDetailed
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BottomSheetOfferBinding

class OfferBottomSheetFragment :
    BottomSheetDialogFragment() {

    private lateinit var offer: OfferDetailed
    private lateinit var action: () -> Unit

    private val binding: BottomSheetOfferBinding by lazy {
        BottomSheetOfferBinding.inflate(
            layoutInflater
        )
    }

    companion object {
        fun start(
            fragmentManager: FragmentManager,
            offer: OfferDetailed,
            action: () -> Unit
        ) {
            val fragment = OfferBottomSheetFragment()
            fragment.offer = offer
            fragment.action = action
            fragment.show(fragmentManager, "")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the framework recreates this fragment through its no-argument constructor, offer
        // and action are unset, so the layout keeps its default texts and no click handler is
        // attached.
        if (!::offer.isInitialized) return
        // Each banner field is optional; a null value leaves that view's layout text in place.
        offer.bottom_sheet_banner_text?.let { setupDescription(it) }
        offer.bottom_sheet_banner_title?.let { binding.textTitle.text = it }
        offer.bottom_sheet_banner_subtitle?.let { binding.textSubtitle.text = it }
        offer.bottom_sheet_banner_button_title?.let { binding.btnAccept.text = it }

        binding.btnAccept.setOnClick {
            action.invoke()
            dismiss()
        }

    }

    private fun setupDescription(title: String) {
        if (title.contains("<") && title.contains(">")) {

            // For example, "Get <5 GB> now" gives sOnePlus 4 and rOnePlus 8, the minus one
            // covering the removed "<". Stripped, the text is "Get 5 GB now", so "Get " is
            // regular, "5 GB" is bold and " now" is regular. Positions come from the first "<" and
            // ">" only, while replace removes every bracket.
            val sOnePlus = title.indexOf("<")
            val rOnePlus = title.indexOf(">") - 1
            val str = title.replace("<", "").replace(">", "")
            val spanned = SpannableString(str)

            spanned.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.Text_Primary_Regular_14
                ), 0, sOnePlus, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanned.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.Text_Primary_Bold_18
                ), sOnePlus, rOnePlus, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanned.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.Text_Primary_Regular_14
                ), rOnePlus, spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.textDesc.setText(spanned, TextView.BufferType.SPANNABLE)
        } else {
            binding.textDesc.text = title
        }

    }
}
