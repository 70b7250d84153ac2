/*
 * Finishes the activity hosting the tariff details fragment; requireActivity throws if the
 * fragment is not attached.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import kotlin.jvm.internal.Lambda

internal class TariffDetailsFragmentSubscribeToLiveData10Lambda1(
    private val fragment: TariffDetailsFragment
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
      fragment.requireActivity().finish()
  }
}
