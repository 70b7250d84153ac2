/*
 * Holds family members for a RecyclerView with the "main" member first, and passes tapped members
 * to the listener, skipping main and pending rows.
 */
package kg.beeline.odp.ui.tariff.family.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.FamilyMember

class FamilyMembersRV(val itemClickListener: (member: FamilyMember) -> Unit) :
    RecyclerView.Adapter<FamilyMembersVH>() {

    private val members = mutableListOf<FamilyMember>()

    fun setMembers(members: List<FamilyMember>?) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (members == null) return
        this.members.clear()
        // The main number always comes first
        val sortedList: List<FamilyMember> = members.sortedBy { it.type != "main" }
        this.members.addAll(sortedList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMembersVH {
        return FamilyMembersVH.create(parent)
    }

    override fun getItemCount() = members.size

    override fun onBindViewHolder(holder: FamilyMembersVH, position: Int) {
        val member = members[position]

        holder.bind(member)

        holder.itemView.setOnClickListener {
            // Main and PENDING rows are not clickable, which are the same rows where
            // FamilyMembersVH hides the arrow.
            if (member.type == "main") return@setOnClickListener
            if (member.status == "PENDING") return@setOnClickListener
            itemClickListener.invoke(member)
        }
    }
}
