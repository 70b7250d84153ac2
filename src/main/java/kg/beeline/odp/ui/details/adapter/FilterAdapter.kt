/*
 * Shows one checkbox per filter model, labelled from its string resource. A toggle made by the
 * user writes the new state into the model in place. It then passes that model and the adapter's
 * whole current list to the listener registered through setOnCheckBoxClickListener. Rows are
 * identified by textId, and their contents never compare equal.
 */
package kg.beeline.odp.ui.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.data.models.details.DetailFilterModel
import kg.beeline.odp.databinding.AdapterDetailFilterBinding

class FilterAdapter : ListAdapter<DetailFilterModel, FilterAdapter.FilterVH>(filterCallback) {

    companion object {
        val filterCallback: DiffUtil.ItemCallback<DetailFilterModel> = object : DiffUtil.ItemCallback<DetailFilterModel>() {
            override fun areItemsTheSame(
                    oldItem: DetailFilterModel,
                    newItem: DetailFilterModel,
            ): Boolean = oldItem.textId == newItem.textId

            // Because this always returns false, every submitList rebinds each row whose textId is
            // still present. Each checkbox is then reset from its model's isChecked.
            override fun areContentsTheSame(
                    oldItem: DetailFilterModel,
                    newItem: DetailFilterModel,
            ): Boolean = false
        }
    }


    /**
     * This receives the toggled model and currentList. When it is null, toggles still update the
     * models, but nobody is notified.
     */
    var checkBoxListener: ((DetailFilterModel, List<DetailFilterModel>) -> Unit)? = null

    fun setOnCheckBoxClickListener(listener: (DetailFilterModel, List<DetailFilterModel>) -> Unit) {
        checkBoxListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FilterVH(
                    AdapterDetailFilterBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )
            )

    override fun onBindViewHolder(holder: FilterVH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class FilterVH(private val itemBinding: AdapterDetailFilterBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(item: DetailFilterModel) = with(itemBinding) {
            // This runs while the listener from an earlier bind may still be attached. The
            // isPressed check below keeps that listener from firing on the programmatic change.
            checkBox.isChecked = item.isChecked

            checkBox.setOnCheckedChangeListener { button, isChecked ->
                if (button.isPressed) {
                    checkBox.isChecked = isChecked
                    item.isChecked = isChecked
                    // The model has already been changed in place, so currentList passed here
                    // reflects the new state.
                    checkBoxListener?.invoke(item, currentList)
                }
            }

            // textId is used as a string resource id.
            checkBox.text = checkBox.context.getString(item.textId)
        }
    }



}
