/*
 * Binds one UserModel to an ItemSwitchNumberBinding row created by create. The row shows either
 * the name with the formatted phone beneath it, or the phone alone as the title.
 */
package kg.beeline.odp.ui.home.bottom_sheet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.MobileOperatorUtils
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.user.UserModel
import kg.beeline.odp.databinding.ItemSwitchNumberBinding

class NumberVH(private val binding: ItemSwitchNumberBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(userModelEntity: UserModel, onNumberClick: ((String) -> Unit)?) {
        binding.apply {
            if (userModelEntity.userName.isNotEmpty()) {
                description.text = MobileOperatorUtils.getUiFormattedPhone(userModelEntity.msisdn)
            }
            title.text = if (userModelEntity.userName.isNullOrEmpty())
                MobileOperatorUtils.getUiFormattedPhone(userModelEntity.msisdn)
            else
                userModelEntity.userName

            description.setIsVisible(!userModelEntity.userName.isNullOrEmpty())
            icCheck.setIsVisible(userModelEntity.isCurrent)
            // The click reports the msisdn, not the displayed title, and does nothing when the
            // callback is null.
            root.setOnClick { onNumberClick?.invoke(userModelEntity.msisdn) }
        }
    }

    companion object {
        fun create(parent: ViewGroup): NumberVH {
            val binding = ItemSwitchNumberBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return NumberVH(binding)
        }
    }
}
