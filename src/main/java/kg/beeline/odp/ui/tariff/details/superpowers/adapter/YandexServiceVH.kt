/*
 * Binds one Yandex service card: a title, an icon, a background, a horizontal image list and an
 * action button that either opens the installed app or its store page. The install check decides
 * which title, button text and click action are shown. Each click logs an open_app analytics
 * event, and its install flag tells the two paths apart. The image list is filled only after the
 * first image loads through Picasso, because that bitmap's size is used for every image.
 */
package kg.beeline.odp.ui.tariff.details.superpowers.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openApp
import kg.beeline.core.utils.openPlayMarket
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.YandexService
import kg.beeline.odp.databinding.ItemYandexServiceBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.utils.MyAnalyticsImpl

class YandexServiceVH(private val binding: ItemYandexServiceBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup) =
            YandexServiceVH(
                ItemYandexServiceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
    }

    /**
     * Created on first use from the item view's context, so only holders whose button is tapped
     * build it.
     */
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    /**
     * Each holder has one images adapter, which is reattached and reused across binds.
     */
    private val adapter: ImagesRV by lazy { ImagesRV() }

    /**
     * Strong reference to the current image load callback, kept for as long as the load runs.
     */
    private var imageTarget: Target? = null

    private fun requireContext() = binding.root.context

    fun bind(yandexService: YandexService) {

        // Without a package nothing is bound, because the install check and both click actions
        // need its name.
        if (yandexService.android_package == null) return

        val isInstalled = Helper.isPackageInstalled(
            yandexService.android_package!!.name,
            requireContext().packageManager
        )
        with(binding) {
            rvImages.adapter = adapter
            iconTitle.loadImage(yandexService.title_icon?.fullUrl)
            // A recycled holder may still have a load running for an earlier service, and
            // cancelling it stops that load from filling the list with stale images.
            imageTarget?.let { Picasso.get().cancelRequest(it) }
            imageTarget = null
            yandexService.images?.let { images ->
                images.firstOrNull()?.fullUrl?.let { imageUrl ->
                    // The first image's size is used for all images in the list
                    val target = object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            bitmap?.let {
                                adapter.setImages(images, it.width, it.height)
                            }
                        }

                        // On failure the adapter keeps whatever images it held before.
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        }
                    }
                    imageTarget = target
                    Picasso.get().load(imageUrl).into(target)
                }
            }
            yandexService.background_image?.let {
                imgBackground.loadImage(it.fullUrl)
            }
            // An empty image list hides the view, and firstOrNull above then gives no URL, so no
            // load starts.
            rvImages.setIsVisible(!yandexService.images.isNullOrEmpty())

            if (isInstalled) {
                textTitle.text = yandexService.title
                btnAction.text = yandexService.button_title
                btnAction.setOnClick {
                    // Opening the app needs a non-empty package name and title, while the store
                    // path below needs only the package name.
                    if (yandexService.android_package?.name?.isNotEmpty() == true && yandexService.title?.isNotEmpty() == true) {
                        openApp(requireContext(), yandexService.android_package!!.name)
                        analytics.logEvent("open_app", Bundle().apply {
                            putBoolean("install", true)
                            putString("app", yandexService.title)
                        })
                    }
                }
            } else {
                textTitle.text = yandexService.title_not_installed
                btnAction.text = yandexService.button_title_not_installed
                btnAction.setOnClick {
                    if (yandexService.android_package?.name?.isNotEmpty() == true) {
                        openPlayMarket(requireContext(), yandexService.android_package!!.name)
                        analytics.logEvent("open_app", Bundle().apply {
                            putBoolean("install", false)
                            putString("app", yandexService.title)
                        })
                    }
                }
            }
        }
    }

}
