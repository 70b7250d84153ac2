/*
 * Feeds a RecyclerView with KidsFunction items kept in a private list; setData replaces the whole
 * list and redraws every row, and each row is built and filled by KidsFunctionVH.
 */
package kg.beeline.odp.ui.service.details.kids_security.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.KidsFunction

class KidsFunctionAdapter : RecyclerView.Adapter<KidsFunctionVH>() {

    private val data = mutableListOf<KidsFunction>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KidsFunctionVH {
        return KidsFunctionVH.create(parent)
    }

    override fun onBindViewHolder(holder: KidsFunctionVH, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setData(data: List<KidsFunction>) {
        // Clearing before adding means repeated calls replace rows rather than append them, and
        // the copied list is not affected by later changes to the caller's list.
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }
}
