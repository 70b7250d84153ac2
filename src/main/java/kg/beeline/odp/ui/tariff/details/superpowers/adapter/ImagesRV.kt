/*
 * Shows a row of images, each at a width and height set by setImages; the size is kept in fields
 * and applied both when views are created and on each bind.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import kg.beeline.core.utils.loadImage
import kg.beeline.data.models.tariff.Image

/**
 * A row of a Yandex service's screenshots, every one shown at the given pixel size.
 */
class ImagesRV : RecyclerView.Adapter<ImagesRV.ImageVH>() {
    private val images = arrayListOf<Image>()
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT

    class ImageVH(val view: ImageView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ImageVH(ImageView(parent.context).apply { layoutParams = RecyclerView.LayoutParams(width, height) })

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        // Reapplies the size on bind because a reused view may carry the size from an earlier
        // setImages call; reassigning layoutParams makes the view lay out again.
        holder.view.layoutParams = holder.view.layoutParams.also { it.width = width; it.height = height }
        holder.view.loadImage(images[position].fullUrl)
    }

    fun setImages(images: List<Image>, width: Int, height: Int) {
        this.width = width
        this.height = height
        this.images.clear()
        this.images.addAll(images)
        notifyDataSetChanged()
    }
}
