/*
 * Row holder that binds only the shared base views of a Power; create inflates the item layout
 * with the parent for layout params but without attaching it, since the RecyclerView attaches rows
 * itself.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder

import android.view.LayoutInflater
import android.view.ViewGroup
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.databinding.ItemDelayedPowerBinding
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.BasePowerViewHolder

class DelayedPowerVH(
    private val binding: ItemDelayedPowerBinding
) : BasePowerViewHolder(binding) {

    fun bind(power: Power) = binding.viewBase.setupBaseViews(power)

    companion object {
        fun create(parent: ViewGroup): DelayedPowerVH {
            val binding = ItemDelayedPowerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )

            return DelayedPowerVH(binding = binding)
        }
    }
}
