/*
 * A Picasso callback for the tariff image: on success it stops the shimmer, and on error it stops
 * the shimmer and fills the image view with the error color.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import androidx.core.content.ContextCompat
import com.squareup.picasso.Callback
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentTariffBinding

class TariffImageLoadCallback(
    private val inlinedBinding: FragmentTariffBinding,
    private val fragment: TariffDetailsFragment,
    private val binding: FragmentTariffBinding
) : Callback {
    override fun onSuccess() {
        // The success path uses only inlinedBinding and does not check the fragment.
        inlinedBinding.shimmerViewContainer.hideShimmer()
    }

    override fun onError(e: Exception) {
        // requireContext below throws without a host, so the error path is skipped once the
        // fragment is detached.
        if (!fragment.isDetached) {
            binding.shimmerViewContainer.hideShimmer()
            binding.imageView.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.image_loading_error
                )
            )
        }
    }
}
