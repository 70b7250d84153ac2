/*
 * Shows balance entries in a RecyclerView that never scrolls vertically, with a button that
 * switches the adapter between its short and full list. Each tap flips the collapsed flag, swaps
 * the button text and chevrons, then runs the optional action callback. setLeftovers passes new
 * data and the saved language to the adapter and keeps the expanded state across updates.
 */
package kg.beeline.odp.ui.home.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomLeftoversBinding
import kg.beeline.odp.ui.home.custom.adapter.LeftoversRV

class LeftoversCustomView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val binding: CustomLeftoversBinding = CustomLeftoversBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter by lazy { LeftoversRV() }
    private var isLeftoversCollapsed = true
    private var action: (() -> Unit)? = null

    init {
        with(binding) {
            rvLeftovers.adapter = adapter
            // The list itself never scrolls vertically
            rvLeftovers.layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically() = false
            }

            btnShow.setOnClick {
                if (isLeftoversCollapsed) {
                    btnShowText.text = requireContext().getString(R.string.show_less)
                    adapter.showFullList()
                } else {
                    btnShowText.text = requireContext().getString(R.string.show_all_leftovers)
                    adapter.showShortList()
                }
                isLeftoversCollapsed = !isLeftoversCollapsed
                // Each chevron flips its own visibility, so the two stay opposite only if exactly
                // one of them starts visible.
                imageChevronDown.setIsVisible(imageChevronDown.isVisible.not())
                imageChevronUp.setIsVisible(imageChevronUp.isVisible.not())
                action?.invoke()
            }
        }
    }

    private fun requireContext(): Context {
        return binding.root.context
    }

    fun setLeftovers(result: ArrayList<BalanceResponse>, isFilterEnabled: Boolean? = true) {
        // The language comes from the private "prefs" file and defaults to "ru" when unset.
        val lang = requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("initial_lang", "ru")!!
        adapter.setLeftovers(result, lang, isFilterEnabled)
        // Reapplies the full list while expanded, so an expanded view stays expanded after new
        // data arrives.
        if (!isLeftoversCollapsed) adapter.showFullList()
        // The toggle appears only for more than 3 entries: 4 entries show it, 3 hide it.
        binding.btnShow.setIsVisible(result.size > 3)
    }

    fun setAction(function: (() -> Unit)) {
        this.action = function
    }

    fun setTitle(titleRes: Int) {
        binding.leftoversTitle.setText(titleRes)
    }

    fun setTitle(title: String) {
        binding.leftoversTitle.text = title
    }

    fun setBtnShowVisibility(isVisible: Boolean) {
        binding.btnShow.isVisible = isVisible
    }
}
