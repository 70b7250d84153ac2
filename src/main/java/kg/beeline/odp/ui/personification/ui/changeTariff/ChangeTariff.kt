/*
 * Shows the subscriber's selected number and its price, lets the user move to number selection,
 * and hosts a tab pager of tariff types. It reads state from two activity-scoped view models.
 * PersonificationViewModel supplies the selected number and the navigate-up signal, and it takes
 * the toolbar title and analytics event. ChangeTariffViewModel reports loading and error events.
 * onViewCreated sets up observers, then the pager, then the click handler, and all of them rely on
 * binding being inflated in onCreateView first.
 */
package kg.beeline.odp.ui.personification.ui.changeTariff

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.CoreFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ChangeTariffBinding
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeTariff : CoreFragment() {

    /**
     * Scoped to the activity through sharedViewModel, so the selected number is the same instance
     * other screens of the flow update.
     */
    private val viewModel: PersonificationViewModel by sharedViewModel()
    private val vm: ChangeTariffViewModel by sharedViewModel()
    private lateinit var binding: ChangeTariffBinding
    private var fragmentNames: List<String?> = listOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ChangeTariffBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setToolbarTitle("")
        viewModel.setAnalytics("view_personification_change_tariff")
        // context is nullable here, so either label may be null if the fragment is detached.
        fragmentNames = listOf(context?.getString(R.string.durationweeksfour), context?.getString(R.string.durationweek))
        setupObservers()
        setViewPager()
        setupViewers()
    }

    private fun setupViewers() {
        with(binding) {
            numberchange.setOnClick {
                // Uses the generated navigation directions to open the number selection
                // destination.
                val action = ChangeTariffDirections.actionSelecttariffToSelectnumber()
                Utils.navigate(this@ChangeTariff, action)
            }
        }
    }

    private fun setupObservers() {
        with(binding) {
            // Each emitted number refreshes both the plain number and an HTML summary built from
            // its newPrice and msisdnType.
            viewModel.selectedNumber.observe(viewLifecycleOwner) {
                number.text = it.formattedPhone()
                val fragmentNam = getString(R.string.perbaskettotal, it.newPrice, it.msisdnType)
                numberexp.text = Utils.useHtml(fragmentNam)
            }

            vm.event.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is Event.Loading -> {
                        // The event carries the flag itself, so one event type both shows and
                        // hides loading.
                        setIsLoading(event.isLoading)
                    }
                    is Event.NotificationError -> {
                        requireActivity().showToast(event.throwable.getErrorMessage(requireContext()), true)
                    }
                    else -> {}
                }
            }

            vm.tariffs.observe(viewLifecycleOwner) {
            }
            viewModel.navigateUp.observe(viewLifecycleOwner) {
                // Only a true value navigates back; false emissions are ignored.
                if (it) Utils.navigateUp(this@ChangeTariff)
            }
        }
    }

    private val adapter by lazy { PagerAdapter(this, requireContext()) }
    private fun setViewPager() {
        with(binding) {
            viewPager.adapter = PagerAdapter(this@ChangeTariff, requireContext())

            // Position 0 gets the four-week label and any other position gets empty text.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = if (position == 0) getString(R.string.weeksfour) else ""
            }.attach()

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
        }
    }

    /**
     * The adapter builds its page fragments once, up front, and getItemCount returns the size of
     * that list, which is one.
     */
    class PagerAdapter(fm: Fragment, val context: Context) :
        FragmentStateAdapter(fm) {

        private val fragments: List<TariffTypeFragment> = listOf(
            TariffTypeFragment(),
        )

        private val fragmentNames: List<String?> = listOf(
            context.getString(R.string.durationweeksfour),
        )

        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int): Fragment {
            // The label at the same index is attached as the "name" argument before the prebuilt
            // fragment is returned, and position stays below getItemCount.
            Bundle().apply { putString("name", fragmentNames[position]) }
                .let { fragments[position].arguments = it }
            return fragments[position]
        }
    }

    /**
     * Resolved by Koin on first access.
     */
    val prefs: SharePrefs by inject()
}
