/*
 * Shows a small promotional banner as a bottom sheet, styled from a Banner's fields, with up to
 * two buttons that log analytics and then follow the banner's links. Callers go through start,
 * which sets the small banner and an optional big one on a new sheet before showing it.
 * onViewCreated checks that the small banner is set, logs a show event and styles the title,
 * background, divider tint and both buttons. A button link equal to "big_banner" opens the big
 * banner sheet, any other link is opened with an ACTION_VIEW intent, and then the sheet closes.
 */
package kg.beeline.odp.ui.popup

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setIsInvisible
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.banner.Banner
import kg.beeline.odp.databinding.BsBannerSmallBinding
import kg.beeline.odp.utils.MyAnalyticsImpl

class SmallPopupBannerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Inflated on first access, which onCreateView triggers, then kept for the fragment's life so
     * every later view lookup uses this one binding.
     */
    private val binding by lazy { BsBannerSmallBinding.inflate(layoutInflater) }
    /**
     * requireContext means the first read must happen while attached, as it does in onViewCreated
     * and the click handlers.
     */
    private val analytics by lazy { MyAnalyticsImpl.getInstance(requireContext()) }
    /**
     * Must be assigned before onViewCreated. It is only held in a field, not in the fragment
     * arguments, so a sheet the system recreates without it closes itself.
     */
    private lateinit var banner: Banner
    /**
     * Target of a "big_banner" link; when null, that link opens nothing but the sheet still
     * closes.
     */
    private var bigBanner: Banner? = null

    companion object {
        /**
         * Both banners are set on the instance before show, so they are in place by the time
         * onViewCreated runs.
         */
        fun start(
            smallBanner: Banner,
            bigBanner: Banner?,
            fragmentManager: FragmentManager
        ) {
            SmallPopupBannerBottomSheet()
                .apply {
                    banner = smallBanner
                    this.bigBanner = bigBanner
                }
                .show(fragmentManager, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): MaterialCardView {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here skips the analytics and setup, so the uninitialised banner is never read
        // below.
        if (!::banner.isInitialized) return dismiss()
        analytics.logEvent("show_small_banner")
        setupViews()
    }

    private fun setupViews() {
        banner.run {
            title?.let { binding.textTitle.text = it }
            // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, so a malformed color here or in the button setup
            // ends setup with an exception.
            title_color?.let { binding.textTitle.setTextColor(Color.parseColor(it)) }
            background_color?.let { binding.root.setCardBackgroundColor(Color.parseColor(it)) }
            background_image?.let { binding.imageBackground.loadImage(it.fullUrl) }
            drawer_color?.let {
                ImageViewCompat.setImageTintMode(binding.imageDivider, PorterDuff.Mode.SRC_ATOP)
                ImageViewCompat.setImageTintList(
                    binding.imageDivider, ColorStateList.valueOf(
                        Color.parseColor(
                            it
                        )
                    )
                )
            }

        }
        setupPrimaryButton()
        setupCancelButton()
    }

    private fun setupPrimaryButton() {
        binding.btnOk.run {
            text = banner.btn_primary_text
            setIsInvisible(banner.btn_primary_text != null)
            banner.btn_primary_color?.let {
                setBackgroundColor(Color.parseColor(it))
            }
            banner.btn_primary_text_color?.let {
                this.setTextColor(Color.parseColor(it))
            }

            setOnClick {
                // Each click logs two events: a plain click and one whose Bundle carries banner
                // type, link and slug, where link and slug may be null.
                analytics.logEvent("click_small_banner")
                Bundle().apply {
                    putString("banner_type", "small_banner")
                    putString("link", banner.btn_primary_link)
                    putString("slug", banner.slug)
                }.let {
                    analytics.logEvent("popup_banner_small_primary_btn_click", it)
                }
                // The "big_banner" link opens the big banner instead of a URL
                when (banner.btn_primary_link) {
                    "big_banner" -> bigBanner?.let {
                        BigPopupBannerBottomSheet.start(
                            requireActivity().supportFragmentManager,
                            it
                        )
                    }

                    else -> banner.btn_primary_link?.let { link ->
                        Intent(Intent.ACTION_VIEW, Uri.parse(link)).apply {
                            // If no activity handles the URI, startActivity throws
                            // ActivityNotFoundException and the dismiss below is not reached.
                            startActivity(this)
                        }
                    }
                }


                // Runs after whichever branch was taken, so the sheet closes even when no target
                // opened.
                this@SmallPopupBannerBottomSheet.dismiss()
            }
        }
    }

    private fun setupCancelButton() {
        binding.btnCancel.run {
            setIsInvisible(banner.btn_secondary_text != null)
            banner.btn_secondary_text?.let {
                text = it
            }
            banner.btn_secondary_color?.let {
                setBackgroundColor(Color.parseColor(it))
            }
            banner.btn_secondary_text_color?.let {
                setTextColor(Color.parseColor(it))
            }
            setOnClick {
                Bundle().apply {
                    putString("banner_type", "small_banner")
                    putString("link", banner.btn_secondary_link)
                    putString("slug", banner.slug)
                }.let {
                    analytics.logEvent("popup_banner_small_secondary_btn_click", it)
                }
                // With no secondary link, the click only logs the event and closes the sheet.
                if (banner.btn_secondary_link != null) {
                    when (banner.btn_secondary_link) {
                        "big_banner" -> bigBanner?.let {
                            BigPopupBannerBottomSheet.start(
                                requireActivity().supportFragmentManager,
                                it
                            )
                            this@SmallPopupBannerBottomSheet.dismiss()
                        }
                        else -> Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(banner.btn_secondary_link)
                        ).also {
                            startActivity(it)
                        }

                    }


                }
                this@SmallPopupBannerBottomSheet.dismiss()
            }
        }
    }


}
