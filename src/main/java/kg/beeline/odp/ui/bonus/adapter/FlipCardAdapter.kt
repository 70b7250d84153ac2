/*
 * Shows flip cards of type GB or MIN and keeps the selection and flip history in mutable fields
 * shared by all rows. A tap reports the card's id and position to the registered listener and
 * records the position as selected. It then shifts the flip history and redraws every row, so each
 * bind compares its position against these fields. MIN cards also read a success position stored
 * in SharePrefs, show it after a short delay and clear it so it applies once. New data arrives
 * through refreshList or refreshMinList, which replace the list and redraw all rows.
 */
package kg.beeline.odp.ui.bonus.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.bonus.FlipCardModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.databinding.FlipCardAdapterBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlipCardAdapter : RecyclerView.Adapter<FlipCardAdapter.FlipVH>(), KoinComponent {

    /**
     * Receives the tapped item's id first and its adapter position second.
     */
    var flipClickListener: ((Int, Int) -> Unit)? = null
    /**
     * Injected by Koin on first access.
     */
    val prefs: SharePrefs by inject()
    fun onFlipClickListener(listener: (Int, Int) -> Unit) {
        flipClickListener = listener
    }

    var list: List<FlipCardModel> = emptyList()
    /**
     * Position of the last tapped card, or -1 when none is tapped. It drives the GB selected state
     * and the MIN flipped-back state.
     */
    var selectedPosition = -1
    /**
     * A GB card at this position is drawn unflipped, even when it is the item's success position.
     */
    var oldFlipSuccessPosition = -1
    /**
     * MIN card position that is drawn turned back (isFlipBack false). On each tap it takes the
     * previous value of oldFlipPosition1.
     */
    var oldFlipPosition = -1
    /**
     * On each tap it takes the tapped item's stored flipPosition, read before that field is
     * overwritten with the current position.
     */
    var oldFlipPosition1 = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlipVH {
        return FlipVH(
            FlipCardAdapterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FlipVH, position: Int) {
        holder.bind(list[position], position)
    }


    override fun getItemCount(): Int = list.size

    fun refreshList(list: List<FlipCardModel>) {
        this.list = list
        // Replaces the whole list and redraws every row, with no diffing.
        notifyDataSetChanged()
    }
    fun refreshMinList(list: List<FlipCardModel>,position: Int) {
        this.list = list
        // Stored before the redraw, so the GB card at this position renders unflipped.
        oldFlipSuccessPosition = position
        notifyDataSetChanged()
    }

    inner class FlipVH(private val binding: FlipCardAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FlipCardModel, position: Int) {
            with(binding) {
                // A null value leaves the flip view's current string in place.
                item.inside?.let { flipView.insideStr = it.toString() }
                item.outSide?.let { flipView.outsideStr = it.toString() }

                flipView.bonusStr = item.bonus.toString()
                flipView.numberStr = item.amount.toString()
                // Only the exact type "GB" gets the ГБ label, and any other type is labeled МИН.
                flipView.typeStr = if (item.type.contentEquals("GB")) "ГБ" else "МИН"

                // Types other than GB and MIN get no selection or flip state here.
                if (item.type == "GB") {
                    flipView.isSelectedGB = selectedPosition == position
                    if (item.successPosition == position) {
                        flipView.isFlipGB = true
                    }
                    // This check comes after the success check, so oldFlipSuccessPosition
                    // overrides a matching successPosition.
                    if (oldFlipSuccessPosition == position) {
                        flipView.isFlipGB = false
                    }
                } else if (item.type == "MIN") {
                    // Reset first, so a recycled view does not keep an earlier success state.
                    flipView.isSuccess = false
                    if (item.successPosition == position) {
                        flipView.isSuccess = true
                    } else if (prefs.minSuccess == position) {
                        // Show the stored success state after a short delay, then reset it
                        Handler(Looper.getMainLooper()).postDelayed({
                            // Runs 200 ms later on the main looper, after this bind pass finishes.
                            flipView.isSuccess = true
                            flipView.isFlipBack = false
                        }, 200)
                        // The stored value is cleared at once, so later rebinds, such as the one
                        // after a tap, skip this branch.
                        item.oldSucccessPosition = -1
                        prefs.minSuccess = -1
                    } else if (selectedPosition == position) {
                        flipView.isFlipBack = true
                    } else if (oldFlipPosition == position) {
                        flipView.isFlipBack = false
                    }
                }

                flipView.setOnClick {
                    flipClickListener?.invoke(item.id, position)
                    // Set before the redraw, so bind marks this card selected and unmarks the
                    // previous one.
                    selectedPosition = position
                    if (item.type.contentEquals("GB")) {
                        binding.flipView.isSelectedGB = true
                    } else {
                        binding.flipView.isFlipBack = true
                    }
                    oldFlipPosition = oldFlipPosition1
                    oldFlipPosition1 = item.flipPosition
                    item.flipPosition = position
                    // Every row is rebound, so all cards re-read selectedPosition and the shifted
                    // flip history.
                    notifyDataSetChanged()
                }
            }

        }
    }


}
