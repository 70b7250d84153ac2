/*
 * Turns an ActionCarousel into a card inside this LinearLayout. Each setData call chooses what the
 * shared RecyclerView shows: an image carousel or a list of kids functions. It then sets the title
 * font, icon, HTML title and action button. The button and, in the kids-function case, the icon
 * are shown only when the service is connected. A button click opens either the in-app web view or
 * the action URL in a browser, then logs a click event.
 */
package kg.beeline.odp.ui.oyundai.custom

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setIsVisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.dashboard.ActionCarousel
import kg.beeline.odp.R
import kg.beeline.odp.common.ktx.font
import kg.beeline.odp.databinding.ItemYandexServiceBinding
import kg.beeline.odp.ui.oyundai.OyundaiWebViewActivity
import kg.beeline.odp.ui.service.details.kids_security.adapter.KidsFunctionAdapter
import kg.beeline.odp.ui.tariff.details.superpowers.adapter.ImagesRV
import kg.beeline.odp.utils.MyAnalyticsImpl
import android.widget.LinearLayout

class ActionCarouselCustomView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflating with attachToRoot set to true adds the item layout as a child of this view.
     */
    private val binding: ItemYandexServiceBinding =
        ItemYandexServiceBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter by lazy { ImagesRV() }
    private val adapterKidsFunction by lazy { KidsFunctionAdapter() }
    private val analytics by lazy { MyAnalyticsImpl(requireContext()) }
    /**
     * Picasso holds targets weakly, so this field keeps the callback alive until the bitmap
     * arrives.
     */
    private var imageTarget: Target? = null

    private fun requireContext(): Context = binding.root.context

    fun setData(data: ActionCarousel, isServiceConnected: Boolean) = with(data) {
        // Only an empty (not missing) kids function list shows the image carousel
        if (data.kids_function?.isEmpty() == true) {
            binding.rvImages.adapter = adapter
            binding.textTitle.font(R.font.fira_sans_regular)
            data.images?.let { imgs ->
                imgs.firstOrNull()?.fullUrl?.let { url ->
                    Picasso.get().load(url).into(object : Target {
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // The size of the first image is applied to the whole list. If loading
                            // fails, the adapter gets no images.
                            bitmap?.let { adapter.setImages(imgs, it.width, it.height) }
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    }.also { imageTarget = it })
                }
            }
        } else {
            binding.rvImages.adapter = adapterKidsFunction
            binding.textTitle.font(R.font.fira_sans_bold)
            // Icon visibility is set only in this branch, so the image-carousel case keeps
            // whatever visibility was set before.
            binding.iconTitle.setIsVisible(isServiceConnected)
            if (!data.kids_function.isNullOrEmpty()) adapterKidsFunction.setData(data.kids_function!!)
        }
        binding.iconTitle.loadImage(data.icon?.fullUrl)
        // A null title leaves the previous text in place.
        data.title?.let { binding.textTitle.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null) }
        data.btn_title?.let { binding.btnAction.text = it }
        binding.btnAction.setIsVisible(isServiceConnected)
        binding.btnAction.setOnClick {
            // The in-app web view opens only when the type is WEBVIEW and the URL contains the
            // host. A host URL with any other type, such as "LINK", falls to the else branch and
            // opens in the browser.
            when {
                data.action_type == "WEBVIEW" && data.action?.contains("oyundai.beeline.kg") == true -> {
                    requireContext().startActivity(
                        Intent(
                            requireContext(),
                            OyundaiWebViewActivity::class.java
                        )
                    )
                }

                data.action?.contains("oyundai.beeline.kg") == false -> {
                    data.action?.let {
                        requireContext().openUrlInBrowser(it)
                    }
                }

                else -> {
                    data.action?.let { requireContext().openUrlInBrowser(it) }
                }
            }
            // This runs after every branch, even when no action was opened. A null action is
            // logged as an empty string.
            analytics.logEvent("click_digital_sub", "url", data.action ?: "")
        }
    }
}
