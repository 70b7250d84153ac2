/*
 * Runs the check-status screen of the personification flow. When the view is created, it sets the
 * toolbar title and an analytics event on the personification view model, then attaches a pager
 * holding one CheckPersonificationFragment page.
 */
package kg.beeline.odp.ui.personification.ui.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import kg.beeline.odp.R
import kg.beeline.odp.databinding.StatusFragmentBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonificationStatusFragment : Fragment() {
    /**
     * Koin's sharedViewModel gives the instance scoped to the host activity, so the title and
     * analytics calls reach the same view model the host observes.
     */
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private lateinit var binding: StatusFragmentBinding
    private val vm: StatusViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is assigned here, and setViewPager reads it, so it must only run after
        // onCreateView.
        binding = StatusFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setToolbarTitle(getString(R.string.check_status2))
        viewModel.setAnalytics("view_personification_check_status")
        setViewPager()
    }

    private fun setViewPager() {
        binding.viewPager.adapter = PagerAdapter(this)
    }

    /**
     * The adapter is built with this fragment, so its pages are tied to this fragment's lifecycle.
     */
    class PagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

        private val fragments = listOf(
            CheckPersonificationFragment()
        )

        override fun getItemCount() = fragments.size

        /**
         * The list is indexed directly, so with one element only position 0 is valid, matching
         * getItemCount of 1.
         */
        override fun createFragment(position: Int) = fragments[position]
    }
}
