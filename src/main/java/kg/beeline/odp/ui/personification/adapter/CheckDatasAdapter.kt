/*
 * Shows a list of titled values, each row using the title as hint on both value and tilValue and
 * the value as text, and flagging an error on tilValue when the value is null or empty.
 * refreshList replaces the list and redraws all rows.
 */
package kg.beeline.odp.ui.personification.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.personification.CheckDataModel
import kg.beeline.odp.common.ktx.toEditable
import kg.beeline.odp.databinding.CheckDatasAdapterBinding

class CheckDatasAdapter : RecyclerView.Adapter<CheckDatasAdapter.CheckDatasVH>() {
    /**
     * Public, but assigning it directly does not notify the RecyclerView; refreshList does.
     */
    var list: List<CheckDataModel> = listOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckDatasVH {
        val binding = CheckDatasAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CheckDatasVH(binding)
    }

    override fun onBindViewHolder(holder: CheckDatasVH, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size

    fun refreshList(list: List<CheckDataModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    inner class CheckDatasVH(private val binding: CheckDatasAdapterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CheckDataModel) {
            binding.apply {
                value.hint = data.title
                tilValue.hint = data.title
                value.text = data.value?.toEditable()

                // Both branches reset the errors so a recycled row never keeps a previous item's
                // error; value.error is always cleared, leaving any message on tilValue only.
                if (data.value.isNullOrEmpty()) {
                    tilValue.error = "Your input is not valid..."
                    value.error = null
                } else {
                    value.error = null
                    tilValue.error = null
                }
            }
        }
    }
}
