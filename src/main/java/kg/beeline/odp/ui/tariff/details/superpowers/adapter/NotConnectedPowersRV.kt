package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.tariff.Power
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.view_holder.PowerVH

/**
 * Lists the powers to choose, chosen ones first. It handles its rows' switch events, keeps at most
 * maxPowersCount powers chosen, reorders the list, then forwards each event to the outer listener.
 */
class NotConnectedPowersRV(private val listener: OnPowerSwitchChangeListener) :
    RecyclerView.Adapter<PowerVH>(), OnPowerSwitchChangeListener {

    private val powers = mutableListOf<Power>()
    private var maxPowersCount = 0
    private var isChangePowersMode = false
    private var isEsim = false

    val selectedPowers: List<Power>
        get() = powers.filter { it.isSelected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PowerVH.create(parent, isEsim)

    override fun getItemCount(): Int = powers.size

    override fun onBindViewHolder(holder: PowerVH, position: Int) {
        holder.bind(
            powers[position],
            position,
            this,
            selectedPowers.size < maxPowersCount || powers[position].isSelected,
            isChangePowersMode
        )
    }

    /**
     * A power switched on moves to the top, one switched off to the end. Past the limit the last
     * chosen power is unchosen, so at most maxPowersCount stay chosen.
     */
    override fun onSwitchChange(isActive: Boolean, position: Int) {
        val item = powers.removeAt(position)
        item.isSelected = isActive
        if (isActive) powers.add(0, item) else powers.add(item)
        if (selectedPowers.size > maxPowersCount) {
            powers.findLast { it.isSelected }?.isSelected = false
        }
        notifyDataSetChanged()
        listener.onSwitchChange(isActive, position)
    }

    fun setPowers(powers: List<Power>, maxPowersCount: Int, isChangePowersMode: Boolean = false) {
        this.maxPowersCount = maxPowersCount
        this.isChangePowersMode = isChangePowersMode
        this.powers.clear()
        this.powers.addAll(powers.sortedByDescending { it.isSelected })
        notifyDataSetChanged()
    }

    fun checkIsFRomEsim(isEsim: Boolean) {
        this.isEsim = isEsim
    }

    /**
     * Resets the flags only; the switches change on their next bind.
     */
    fun clearState() {
        powers.forEach { it.isSelected = false }
    }
}
