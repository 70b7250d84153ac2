/*
 * Binds one family member row: the main member gets the your_number label and a main marker,
 * others show their alias, and pending members show a status label.
 */
package kg.beeline.odp.ui.tariff.family.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemFamilyMembersBinding

class FamilyMembersVH(private val binding: ItemFamilyMembersBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(member: FamilyMember) = with(binding) {
        name.text = if (member.type == "main") root.context.getString(R.string.your_number) else member.aliasName
        memberStatus.isVisible = member.status == "PENDING"
        phoneNumber.text = member.msisdn
        mainNumberView.isVisible = member.type == "main"
        // The arrow shows only on rows that FamilyMembersRV forwards taps for, so a main or
        // PENDING member gets no arrow.
        arrowIcon.isVisible = member.type != "main" && member.status != "PENDING"
    }

    companion object {
        /**
         * The row is inflated with attachToRoot false because the RecyclerView adds the row to its
         * parent itself.
         */
        fun create(parent: ViewGroup) = FamilyMembersVH(
            ItemFamilyMembersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
