/*
 * Binds one bonus row: the base views, then either icon titles or plain subtitle and price, then
 * the switch and touch handling. The checked-change listener is cleared before isChecked is set
 * and attached again afterwards, so a recycled row does not report its own setup as a user toggle.
 * Whether a tap on the whole row flips the switch is settled by the last block, which can undo
 * earlier setupTouch calls.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.visible
import kg.beeline.data.models.business_bonus.BusinessBonusContent
import kg.beeline.data.models.business_bonus.BusinessBonusType
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemPowerBinding

class NotConnectedBusinessBonusVH(private val binding: ItemPowerBinding) :
    BaseBusinessBonusViewHolder(binding) {

    companion object {
        fun create(parent: ViewGroup): NotConnectedBusinessBonusVH {
            val binding = ItemPowerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NotConnectedBusinessBonusVH(binding)
        }
    }

    fun bind(
        bonus: BusinessBonusContent,
        bonusesConnectedViaUSSD: List<String>,
        position: Int,
        listener: OnBusinessBonusSwitchChangeListener,
        isCheckable: Boolean,
        isChangeBonusesMode: Boolean
    ) {
        val itemBaseBinding = binding.viewBase
        //Base
        setupBaseViews(itemBaseBinding, bonus)
        //Icons
        when (bonus.type) {
            // Icon bonuses hide the subtitle and price, and build a new icons adapter on each bind
            // when icons are present.
            BusinessBonusType.ICONS -> {
                itemBaseBinding.tvSubtitle.gone()
                binding.tvSom.gone()

                itemBaseBinding.tvTitleSubtitle.text = bonus.title.subtitle
                bonus.title.icons?.let {
                    val iconsRV = BusinessBonusTitleIconsRV()
                    itemBaseBinding.rvIcons.setAdapter(iconsRV)
                    iconsRV.setData(it)
                }
            }
            else -> {
                // Resets everything the icon branch changes, because holders are reused between
                // types.
                itemBaseBinding.tvSubtitle.visible()
                binding.tvSom.visible()

                itemBaseBinding.tvTitleSubtitle.setText("")
                itemBaseBinding.rvIcons.setAdapter(null)
            }
        }
        val isBonusConnectedViaUSSD = bonusesConnectedViaUSSD.contains(bonus.serviceCode)
        binding.viewSwitch.setOnCheckedChangeListener(null)
        binding.viewSwitch.isChecked = bonus.isChosen
        // Removes the touch blocker a previous bind may have set on the switch.
        binding.viewSwitch.setOnTouchListener(null)
        if(!isChangeBonusesMode) {
            if(bonus.type == BusinessBonusType.YANDEX) {
                binding.root.setBackgroundResource(R.drawable.bg_yandex_stroke)
            }
            else {
                binding.root.setBackgroundResource(R.drawable.bg_rounded_white_12dp)
            }

            if(isBonusConnectedViaUSSD) {
                // Returning true consumes every touch, so the user cannot toggle a USSD-connected
                // bonus; only the code sets its state.
                binding.viewSwitch.setOnTouchListener { v, _ -> true }
            }
            else {
                setupTouch(binding)
            }

        }
        else {
            setupTouch(binding)
            binding.tvSom.gone()
        }
        binding.viewSwitch.setOnCheckedChangeListener { _, value ->
            listener.onSwitchChange(value, position)
        }
        // Overrides earlier row touch setup. For example, in change mode when not checkable, the
        // setupTouch call above is cleared here.
        if(isCheckable) {
            if(isBonusConnectedViaUSSD.not()) {
                setupTouch(binding)
            }
            else {
                itemView.setOnTouchListener(null)
            }
        }
        else {
            itemView.setOnTouchListener(null)
        }
    }

    /**
     * Consumes all row events and clicks the switch only on ACTION_UP, so one tap toggles it once
     * and fires its checked-change listener.
     */
    private fun setupTouch(binding: ItemPowerBinding) {
        itemView.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                binding.viewSwitch.performClick()
            }
            true
        }
    }
}
