/*
 * Lists bonuses as BonusVH rows wired to a click listener, passing each row the shared state
 * composition and a delayed flag computed at bind time. setBonuses stores the composition before
 * it replaces the list and notifies, so every rebind sees the state that arrived with that list.
 * Until setBonuses is first called, the list is empty and the composition is null.
 */
package kg.beeline.odp.ui.tariff.bonuskana.account.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.data.models.bonuskana.Bonus
import kg.beeline.odp.ui.tariff.details.BonuskanaStateComposition

class MyBonusesRV(
    private val listener: BonusesClickListener
) : RecyclerView.Adapter<BonusVH>() {
    private val bonuses = ArrayList<Bonus>()
    private var stateComposition: BonuskanaStateComposition? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusVH {
        return BonusVH.create(parent, listener)
    }

    override fun getItemCount(): Int {
        return bonuses.size
    }

    override fun onBindViewHolder(holder: BonusVH, position: Int) {
        val bonus = bonuses[position]
        // A bonus is delayed when it is expected but known not to be among the current ones
        val alreadyConnected = stateComposition?.bonuskanaState?.currentBonuses?.contains(bonus.service_code)
        val notConnectedYet = stateComposition?.bonuskanaState?.expectedBonuses?.contains(bonus.service_code) ?: false
        // Comparing with == false makes a null current list count as not delayed. For example, a
        // code that is expected and absent from a non-null current list gives true.
        val isDelayed = alreadyConnected == false && notConnectedYet

        holder.bind(bonus, stateComposition, isDelayed)
    }

    fun setBonuses(bonuses: List<Bonus>, stateComposition: BonuskanaStateComposition) {
        this.stateComposition = stateComposition
        this.bonuses.clear()
        this.bonuses.addAll(bonuses)

        notifyDataSetChanged()
    }
}
