/*
 * Binds one variant row: period, price with trial_text appended in trial mode, and a radio button
 * showing whether this position is selected.
 */
package kg.beeline.odp.ui.oyundai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.Variant
import kg.beeline.odp.databinding.ItemVariantBinding

class VariantsVH(private val binding: ItemVariantBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        variant: Variant,
        isVariantSelected: Boolean,
        onVariantSelected: (Int) -> Unit,
        position: Int,
        isTrial: Boolean
    ) {
        binding.tvDuration.text = variant.period
        // In trial mode the price and trial_text are joined with one space. For example, "100" and
        // "free" give "100 free".
        binding.tvPrice.text =  if (isTrial) "${variant.price} ${variant.trial_text}" else variant.price
        // Detach the listener so restoring the checked state doesn't report a selection
        binding.radio.setOnCheckedChangeListener(null)
        binding.radio.isChecked = isVariantSelected
        // Only checking is reported. A row is unchecked only when it is rebound after another row
        // is picked, and the listener is detached at that point, so nothing is reported.
        binding.radio.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) onVariantSelected(position)
        }
        binding.root.setOnClickListener {
            // A tap anywhere on the row clicks the radio. Clicking a RadioButton that is already
            // checked keeps it checked, so no new selection fires.
            binding.radio.performClick()
        }
    }

    companion object {
        fun create(parent: ViewGroup): VariantsVH {
            return VariantsVH(
                ItemVariantBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
            )
        }
    }
}
