/*
 * Adapter for service cards, shown either collapsed to the first COLLAPSED_COUNT items or in full.
 * setServices replaces the list and sets the mode, decideCollapsing flips the mode, and the two
 * click handlers are handed to each ServiceVH as it binds. Each of these changes triggers a full
 * rebind.
 */
package kg.beeline.odp.ui.service.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.dashboard.ServiceDetailed

/**
 * Service cards. A list set with isExpanded false shows its first three services until
 * decideCollapsing opens it; the connect button shows only once a connect handler is set.
 */
class ServicesRV : RecyclerView.Adapter<ServiceVH>() {

    private val services = ArrayList<ServiceDetailed>()
    private var isExpanded = true
    private var onServiceClick: ((ServiceDetailed) -> Unit)? = null
    private var onConnectClick: ((ServiceDetailed) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceVH =
        ServiceVH.create(parent)

    /**
     * Collapsed with five services shows 3; collapsed with two shows 2.
     */
    override fun getItemCount(): Int =
        if (isExpanded) services.size else minOf(COLLAPSED_COUNT, services.size)

    override fun onBindViewHolder(holder: ServiceVH, position: Int) {
        // Handlers are still null if they have not been set yet.
        holder.bind(services[position], onServiceClick, onConnectClick)
    }

    fun setServices(services: List<ServiceDetailed>, isExpanded: Boolean = true) {
        this.services.clear()
        this.services.addAll(services)
        this.isExpanded = isExpanded
        notifyDataSetChanged()
    }

    /**
     * Flips the mode, so a second call restores the previous one.
     */
    fun decideCollapsing() {
        isExpanded = !isExpanded
        notifyDataSetChanged()
    }

    /**
     * Rebinds every row, because handlers reach the rows only at bind time.
     */
    fun setOnServiceClick(listener: (ServiceDetailed) -> Unit) {
        onServiceClick = listener
        notifyDataSetChanged()
    }

    fun setOnConnectClick(listener: (ServiceDetailed) -> Unit) {
        onConnectClick = listener
        notifyDataSetChanged()
    }

    companion object {
        private const val COLLAPSED_COUNT = 3
    }
}
