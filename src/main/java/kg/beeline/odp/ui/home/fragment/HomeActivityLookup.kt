/*
 * Resolves the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached when invoked.
 */
package kg.beeline.odp.ui.home.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class HomeActivityLookup(private val fragment: Fragment) : () -> FragmentActivity{
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
