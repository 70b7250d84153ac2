/*
 * Shows the calendar terms as Markdown in a bottom sheet and runs a caller-supplied action when
 * the sheet opens. The text and the action are set only by create, and onViewCreated checks them
 * before rendering. Links in the rendered text reach the listener, which opens them in the
 * browser.
 */
package kg.beeline.odp.ui.advent_calendar.bottom_sheet

import android.os.Bundle
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.data.models.bonuskana.Bonus
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.noties.markwon.Markwon
import kg.beeline.odp.databinding.BottomSheetCalendarTermsBinding
import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesActionListener
import kg.beeline.odp.utils.getMarkwonInstance

class CalendarTermsBottomSheet : BottomSheetDialogFragment() {

    /** Links in the terms open in the browser. */
    private val listener = object : CategoriesActionListener {
        // Only this callback does anything; it treats the string as a URL. The other two callbacks
        // do nothing.
        override fun onBlockedBonusClick(tariffServiceCode: String) = requireContext().openUrlInBrowser(tariffServiceCode)
        override fun onInfoClick(bonus: Bonus) = Unit
        override fun onCheckChangeListener(bonus: Bonus, isChecked: Boolean, view: View) = Unit
    }

    /**
     * These are held only on the instance built by create and are not saved in arguments, so a
     * sheet built any other way has both as null.
     */
    private var terms: String? = null
    private var action: (() -> Unit)? = null

    /**
     * Both are lazy: the view binding is first inflated in onCreateView, and Markwon needs an
     * attached context.
     */
    private val markwon: Markwon by lazy { requireContext().getMarkwonInstance(listener) }
    private val binding by lazy { BottomSheetCalendarTermsBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action runs each time the view is created, before the text is rendered; if either
        // value is missing, the sheet closes instead.
        if (terms != null && action != null) {
            action?.invoke()
            markwon.setMarkdown(binding.tvDescription, terms!!)
        } else {
            dismiss()
        }
    }

    companion object {

        fun create(
            terms: String,
            function: () -> Unit
        ) = CalendarTermsBottomSheet().apply {
            this.terms = terms
            this.action = function
        }
    }
}
