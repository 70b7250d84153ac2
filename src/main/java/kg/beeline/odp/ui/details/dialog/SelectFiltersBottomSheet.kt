/*
 * Bottom sheet for choosing which detail types to show and whether to filter by zero costs.
 * Observers mirror the VM's filter list and paid-usage flag into the adapter and switch. Checkbox
 * clicks keep the show-all entry consistent with the others. Apply writes both back to the VM
 * before the list is refreshed.
 */
package kg.beeline.odp.ui.details.dialog

import android.view.LayoutInflater
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.BsDetailsFilter2Binding
import kg.beeline.odp.ui.details.DetailsVM
import kg.beeline.odp.ui.details.adapter.FilterAdapter
import kg.beeline.odp.utils.BaseBottomSheet
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SelectFiltersBottomSheet : BaseBottomSheet<BsDetailsFilter2Binding>() {

    val adapter: FilterAdapter = FilterAdapter()
    val vm by activityViewModel<DetailsVM>()

    override fun createSheet(inflater: LayoutInflater): BsDetailsFilter2Binding {
        return BsDetailsFilter2Binding.inflate(inflater)
    }

    override fun setupObservers() {
        with(binding) {
            // Submit copies so the adapter's checkbox edits don't touch the VM's list
            vm.filterList.observe(this@SelectFiltersBottomSheet) {
                adapter.submitList(it.map { it.copy() })
            }
            vm.isPaidUsage.observe(this@SelectFiltersBottomSheet) {
                // The switch shows the VM's current paid-usage flag each time it changes.
                switchZeroCosts.isChecked = it
            }
        }
    }

    override fun setupSheet() {
        with(binding) {
            recyclerView.adapter = adapter
            // The callback edits items of the adapter's list in place and then resubmits that
            // list.
            adapter.setOnCheckBoxClickListener { clickedItem, currentList ->
                if (clickedItem.textId == R.string.show_all) {
                    // Toggling show-all gives every entry, itself included, the same checked
                    // state.
                    currentList.forEach {
                        it.isChecked = clickedItem.isChecked
                    }
                } else {
                    if (!clickedItem.isChecked) {
                        // Unchecking any single type means not all are shown, so the entry at
                        // index 0 is cleared.
                        currentList[0].isChecked = false
                    } else {
                        // With nine entries, eight checked means only show-all is unchecked, so it
                        // gets checked as well.
                        if (currentList.count { it.isChecked } == currentList.size - 1)
                            currentList[0].isChecked = true
                    }
                }
                adapter.submitList(currentList)
            }
            btnApply.setOnClick {
                // Filters and the flag are set before updateRV, so the refresh uses the new
                // values.
                dismiss()
                vm.setFilterList(adapter.currentList)
                vm.setOnPaidUsage(switchZeroCosts.isChecked)
                vm.updateRV()
            }
        }
    }
}
