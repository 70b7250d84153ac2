/*
 * Gives back the same fragment passed at construction on every invocation.
 */
package kg.beeline.odp.ui.service.fragment

import androidx.fragment.app.Fragment

class ServiceDetailsFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
