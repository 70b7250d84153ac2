/*
 * Shows stored notifications in a ListAdapter diffed by id. The screen registers two callbacks:
 * onOpenLink for an item's button and onUpdateRead for taps on unread items. Until a callback is
 * set, its taps do nothing.
 */
package kg.beeline.odp.ui.notification.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.odp.databinding.PicNotificationBinding

/**
 * The stored pushes, newest as the DAO orders them. A tap on an item marks it read; its button
 * opens what the push points at (a service, a tariff or its link).
 */
class NotificationAdapter :
    ListAdapter<NotificationModel, NotificationAdapter.NotificationVH>(diffCallback) {

    companion object {
        /**
         * Rows match by id and count as unchanged only when fully equal, so a change in read state
         * rebinds the row.
         */
        val diffCallback = object : DiffUtil.ItemCallback<NotificationModel>() {
            override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel) =
                oldItem == newItem
        }
        /**
         * Push types whose button is shown even without btn_1_url.
         */
        private val TYPES_WITH_TARGET = listOf("service", "tariff", "bonus")
    }

    private var openLink: ((NotificationModel?) -> Unit)? = null
    private var updateRead: ((id: Int?, pushId: Long?) -> Unit)? = null

    fun onOpenLink(listener: (NotificationModel?) -> Unit) {
        openLink = listener
    }

    fun onUpdateRead(listener: (id: Int?, pushId: Long?) -> Unit) {
        updateRead = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NotificationVH(
        PicNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: NotificationVH, position: Int) {
        holder.bind(getItem(position))
    }

    inner class NotificationVH(private val binding: PicNotificationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationModel) = with(binding) {
            textTitle.text = item.title
            textContent.text = item.content
            textDate.text = item.date
            // The unread marker is visible only on unread items.
            viewRead.setIsVisible(!item.isRead)
            // For a null or empty banner_img, the image is hidden and nothing is loaded.
            image.setIsVisible(!item.banner_img.isNullOrEmpty())
            item.banner_img?.takeIf { it.isNotEmpty() }?.let { image.loadImage(it) }
            // For example, pushType "tariff" with no btn_1_url still shows the button, while any
            // other type needs btn_1_url.
            firstButton.setIsVisible(item.btn_1_url != null || item.pushType in TYPES_WITH_TARGET)
            firstButton.setOnClick { openLink?.invoke(item) }
            // Taps on read items do nothing; unread ones pass both id and pushId, either of which
            // may be null.
            root.setOnClick {
                if (!item.isRead) updateRead?.invoke(item.id, item.pushId)
            }
        }
    }
}
