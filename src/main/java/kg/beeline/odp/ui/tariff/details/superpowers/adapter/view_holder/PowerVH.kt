/*
 * Row holder for a Power with an on/off switch. bind fills the base views, wires the switch to the
 * listener with the row position, and picks touch handling and background from the eSIM, checkable
 * and change-powers flags. For eSIM the switch and tvSom are hidden and no switch listener is set.
 * In change-powers mode a tap anywhere on the row toggles the switch, so the whole row acts as the
 * control.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemPowerBinding
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.BasePowerViewHolder
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.OnPowerSwitchChangeListener

class PowerVH(
    private val binding: ItemPowerBinding,
    private val isEsim:Boolean? = false
) : BasePowerViewHolder(binding) {

    fun bind(
        power: Power,
        position: Int,
        listener: OnPowerSwitchChangeListener,
        isCheckable:Boolean,
        isChangePowersMode:Boolean
    ) {
        binding.viewBase.setupBaseViews(power)

        if (isEsim == true) {
            binding.viewSwitch.gone()
            binding.tvSom.gone()
        } else {
            // The old listener is removed first so that setting isChecked on a recycled row does
            // not report a change for the previous item.
            binding.viewSwitch.setOnCheckedChangeListener(null)
            binding.viewSwitch.isChecked = power.isSelected
            binding.viewSwitch.setOnCheckedChangeListener { v, isChecked ->
                listener.onSwitchChange(isChecked, position)
            }
        }

        if (!isCheckable) {
            itemView.setOnTouchListener(null)
        } else {
            setupTouch(binding)
        }

        // The background is only set outside change-powers mode, and a type equal to "yandex" gets
        // the stroked drawable.
        if (!isChangePowersMode) {
            binding.root.setBackgroundResource(
                if (power.type == "YANDEX".lowercase()) {
                    R.drawable.bg_yandex_stroke
                } else {
                    R.drawable.bg_rounded_white_12dp
                }
            )
        } else {
            setupTouch(binding)
            binding.tvSom.gone()
        }
    }

    private fun setupTouch(binding:ItemPowerBinding) {
        // Consumes every touch on the row and clicks the switch on ACTION_UP, which toggles it and
        // fires its checked-change listener.
        itemView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) binding.viewSwitch.performClick()
            true
        }
    }

    companion object {
        fun create(parent: ViewGroup, isEsim:Boolean): PowerVH {
            val binding = ItemPowerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PowerVH(
                binding,
                isEsim
            )
        }
    }
}
