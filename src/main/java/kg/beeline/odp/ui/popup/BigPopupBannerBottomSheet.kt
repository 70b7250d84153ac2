/*
 * Shows a Banner as a bottom sheet whose title, subtitle and two buttons come from the banner's
 * optional fields. Each optional field is applied only when present, so missing ones keep the
 * layout defaults. Clicking either button logs an analytics event with that button's link, opens
 * the link in a browser if there is one, then dismisses the sheet. start is the entry point,
 * because it sets the banner before the fragment is shown.
 */
package kg.beeline.odp.ui.popup

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.banner.Banner
import kg.beeline.odp.databinding.BsBannerBigBinding
import kg.beeline.odp.utils.MyAnalyticsImpl

class BigPopupBannerBottomSheet : BottomSheetDialogFragment() {
    private val binding by lazy { BsBannerBigBinding.inflate(layoutInflater) }
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }

    /**
     * Must be set before onViewCreated reads it; start() assigns it before show(). A sheet the
     * system recreates without it closes itself.
     */
    private lateinit var banner: Banner

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MaterialCardView {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here also skips the show_big_banner event.
        if (!::banner.isInitialized) return dismiss()
        analytics.logEvent("show_big_banner")
        val binding = this.binding
        // Text views and buttons are made visible only when their text is non-null. Otherwise they
        // keep whatever visibility the layout gives them.
        banner.title?.let {
            binding.textTitle.text = it
            binding.textTitle.visible()
        }
        banner.subtitle?.let {
            binding.textSubtitle.text = it
            binding.textSubtitle.visible()
        }
        banner.btn_primary_text?.let {
            binding.btnOk.text = it
            binding.btnOk.visible()
        }
        // The listener is attached even when btn_primary_text is null. The logged link may be null
        // as well.
        binding.btnOk.setOnClick {
            analytics.logEvent("popup_banner_big_primary_btn_click", bundleOf(
                "banner_type" to "big_banner",
                "link" to banner.btn_primary_link
            ))
            banner.btn_primary_link?.let {
                context?.openUrlInBrowser(it)
            }
            dismiss()
        }
        banner.btn_secondary_text?.let {
            binding.btnCancel.text = it
            binding.btnCancel.visible()
        }
        // These calls pass String colors, so they resolve to the private extensions below rather
        // than to the platform Int overloads. A null or empty color leaves the current color in
        // place.
        binding.btnCancel.setBackgroundColor(banner.btn_secondary_color)
        binding.btnCancel.setTextColor(banner.btn_secondary_text_color)
        binding.btnOk.setBackgroundColor(banner.btn_primary_color)
        binding.btnOk.setTextColor(banner.btn_primary_text_color)
        binding.textSubtitle.setTextColor(banner.subtitle_color)
        binding.textTitle.setTextColor(banner.title_color)
        binding.btnCancel.setOnClick {
            analytics.logEvent("popup_banner_big_secondary_btn_click", bundleOf(
                "banner_type" to "big_banner",
                "link" to banner.btn_secondary_link
            ))
            banner.btn_secondary_link?.let {
                context?.openUrlInBrowser(it)
            }
            dismiss()
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Here it
        // is called without the empty-string check that the helper extensions apply.
        banner.background_color?.let {
            binding.cardView.setCardBackgroundColor(Color.parseColor(it))
        }
        banner.lottie_file?.let {
            binding.animationView.setAnimationFromUrl(it)
        }
        banner.image?.let {
            // The Glide request is tied to the root view, so it follows that view's lifecycle.
            Glide.with(binding.root).load(it.fullUrl).into(binding.image)
        }
        banner.drawer_color?.let {
            // SRC_ATOP draws the tint only where the divider image is opaque, which recolors its
            // shape while keeping its transparency.
            ImageViewCompat.setImageTintMode(binding.imageDivider, PorterDuff.Mode.SRC_ATOP)
            ImageViewCompat.setImageTintList(binding.imageDivider, ColorStateList.valueOf(Color.parseColor(it)))
        }
    }

    /**
     * For example, "#FF0000" sets a red background, while null or "" returns without changing
     * anything.
     */
    private fun View.setBackgroundColor(color: String?) {
        if (color.isNullOrEmpty()) {
            return
        }
        this.setBackgroundColor(Color.parseColor(color))
    }

    private fun TextView.setTextColor(color: String?) {
        if (color.isNullOrEmpty()) {
            return
        }
        this.setTextColor(Color.parseColor(color))
    }

    companion object {
        /**
         * The banner is assigned before show(), so onViewCredated can read it. The sheet is added
         * without a fragment tag.
         */
        fun start(fragmentManager: FragmentManager, banner: Banner) {
            val bs = BigPopupBannerBottomSheet()
            bs.banner = banner
            bs.show(fragmentManager, null)
        }
    }
}
