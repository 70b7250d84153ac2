/*
 * Wraps a fragment in a zero-argument function that returns that same fragment on every call.
 */
package kg.beeline.odp.ui.tariff.details.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class TariffDetailsFragmentSpecialViewModelDefault5(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), () -> Fragment {
  override fun invoke(): Fragment = fragment
}
