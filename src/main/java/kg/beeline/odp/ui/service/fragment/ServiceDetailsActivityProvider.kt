/*
 * Returns the fragment's host activity when invoked; requireActivity throws if the fragment is
 * detached then.
 */
package kg.beeline.odp.ui.service.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ServiceDetailsActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
