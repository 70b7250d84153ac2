/*
 * Binds one bonus row, with a greyed blocked look when an availability record is passed and a
 * regular switchable look otherwise. bind clears the switch listener and applies the
 * state-specific colors, clicks and stroke. It then sets the shared views, the icon and the
 * promoted highlight. Taps and switch changes go to the CategoriesActionListener.
 */
package kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.color
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsInvisible
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.data.models.tariff.BonuskanaAvailability
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemBonusNotConnectedBinding
import kg.beeline.odp.utils.getMarkwonInstance

class BonusVH(
    private val binding: ItemBonusNotConnectedBinding,
    private val listener: CategoriesActionListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built the first time a blocked description is rendered, then reused by this holder for later
     * binds.
     */
    private val markwon by lazy { requireContext().getMarkwonInstance(listener) }

    private fun requireContext(): Context =
        binding.root.context

    fun bind(bonus: Bonus, blockedBonus: BonuskanaAvailability?, isSelectionEnabled: Boolean, promotedBonus: String? = null) {
        val isBlocked = blockedBonus != null

        with(binding) {
            // Cleared before isChecked is set, so a recycled row doesn't report this update as a
            // user change of the previous bonus.
            scSwitch.setOnCheckedChangeListener(null)
            scSwitch.isChecked = bonus.isSelected

            if (isBlocked) {
                setupBlockedState(bonus, blockedBonus)
            } else {
                setupRegularState(bonus, isSelectionEnabled)
            }

            scSwitch.setIsInvisible(!isBlocked)
            tvSom.setIsInvisible(!isBlocked)
            tvDescription.setIsVisible(isBlocked)
            tvTitle.text = bonus.title

            ivIcon.loadImage(bonus.image.fullUrl)
            // With selection disabled, only a checked switch stays enabled: it can still be
            // unchecked, but an unchecked row cannot be turned on.
            scSwitch.isEnabled = if (isSelectionEnabled) true else scSwitch.isChecked
            btnInfo.setOnClick { listener.onInfoClick(bonus) }


            if (promotedBonus == bonus.service_code) {
                mainContainer.strokeWidth = 4
                mainContainer.clipChildren = false
                mainContainer.clipToPadding = false
                tvForYouBonus.visible()
            } else {
                // Blocked rows are reset to 0 because setupBlockedState sets no stroke, so a
                // recycled promoted row loses its border. Regular rows keep the stroke set in
                // setupRegularState.
                if (isBlocked) mainContainer.strokeWidth = 0
                tvForYouBonus.setIsVisible(false)
            }
        }
    }

    private fun setupBlockedState(bonus: Bonus, blockedBonus: BonuskanaAvailability?) {
        with(binding) {
            tvTitle.setTextColor(color(requireContext(), R.color.textColorSecondary))
            mainContainer.setCardBackgroundColor(color(requireContext(), R.color.background_20))

            // A null blockedBonus or service code falls back to an empty string.
            root.setOnClick { listener.onBlockedBonusClick(blockedBonus?.service_code ?: "") }
            blockedBonus?.description?.let {description ->
                markwon.setMarkdown(tvDescription, description)
            }

        }
    }

    private fun setupRegularState(bonus: Bonus, isSelectionEnabled: Boolean) {
        with(binding) {
            tvTitle.setTextColor(color(requireContext(), R.color.textColorPrimary))
            mainContainer.setCardBackgroundColor(color(requireContext(), R.color.background_light))

            if (isSelectionEnabled) {
                // Toggling the switch here fires the checked listener below, so a row tap behaves
                // like a switch tap.
                root.setOnClick { scSwitch.isChecked = !scSwitch.isChecked }
            } else {
                root.setOnClickListener(null)
            }

            // Writes the choice back into the Bonus before notifying, so later binds restore it
            // from isSelected.
            scSwitch.setOnCheckedChangeListener { _, isChecked ->
                bonus.isSelected = isChecked
                listener.onCheckChangeListener(bonus, isChecked, root)
            }

            mainContainer.strokeWidth = if (bonus.isSelected) 2 else 0
        }
    }

    companion object {
        /**
         * Inflated without attaching to parent, because RecyclerView attaches the view itself.
         */
        fun create(parent: ViewGroup, listener: CategoriesActionListener): BonusVH {
            return BonusVH(
                ItemBonusNotConnectedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), listener
            )
        }
    }
}
