/*
 * Lets the user find a number for the SIM order. Typed digits and a chosen prefix go to
 * ChangeNumberVM, and the send button or the keyboard's search action starts a search. Each answer
 * switches the screen between a selected-number card, a not-available notice, and a tabbed pager
 * of free numbers by group. Suggestions from randomNumbers fill a list adapter; a tapped
 * suggestion or the confirm button goes through ChangeNumberVM, whose selectedNumber is forwarded
 * to OrderSimVM. The send button's enabled state doubles as a busy flag: a search clears it and
 * each vm.search emission sets it again. The screen closes when OrderSimVM's navigateUp emits
 * true.
 */
package kg.beeline.odp.ui.registration.order_sim.select_number

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import kg.beeline.core.model.event.Event
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.personification.SearchResult
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ChangeNumberBinding
import kg.beeline.odp.ui.registration.order_sim.number_selection.OrderSimVM
import kg.beeline.odp.ui.registration.order_sim.select_number.adapter.ChangeNumberAdapter
import kg.beeline.odp.utils.hideKeyboard
import kg.beeline.odp.utils.navigateUp
import kg.beeline.odp.utils.useHtml
import kg.beeline.odp.utils.visible
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * The number picker of the SIM order: a search by prefix and digits, and the free numbers paged by
 * group (PrivateNumbersFragment). The number picked here goes to the basket (OrderSimVM).
 */
class ChangeNumberFragment : BaseFragment<ChangeNumberVM, ChangeNumberBinding>() {

    /** Activity-scoped, so the pages read the same groups and report the pick to it. */
    override val vm: ChangeNumberVM by activityViewModel()
    /**
     * Basket view model shared across the order flow; it receives the picked number and decides
     * when to go back.
     */
    private val numberSelectionVM: OrderSimVM by activityViewModel()
    /**
     * Lives as long as the fragment, not its view; setAdapter attaches it to the new RecyclerView
     * each time the view is created.
     */
    private val adapter = ChangeNumberAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ChangeNumberBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewers()
        setupObservers()
        setAdapter()
        setViewPager()
    }

    private fun setAdapter() {
        // Draws a line between suggestion rows.
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(binding.recyclerView.context, DividerItemDecoration.VERTICAL)
        )
        binding.recyclerView.adapter = adapter
        // A tapped suggestion becomes the view model's selected number, which the selectedNumber
        // observer then forwards to the basket.
        adapter.setClickListener {
            vm.setSelectedNumber(it)
        }
    }

    private fun setupObservers() {
        // ChangeNumberVM decides when the typed number is complete; the button and its icon follow
        // that flag.
        vm.isNumberFilled.observe(viewLifecycleOwner) {
            binding.sendButton.isEnabled = it
            if (it) binding.sendButton.setImageResource(R.drawable.ic_send_enabled)
            else binding.sendButton.setImageResource(R.drawable.ic_send_disabled)
        }

        vm.prefix.observe(viewLifecycleOwner) {
            // An empty prefix is shown as the "all codes" label.
            binding.prefix.text = if (it.isEmpty()) getString(R.string.all_codes) else it
        }

        vm.search.observe(viewLifecycleOwner) {
            // Send is disabled while a search runs and enabled again when its answer arrives.
            binding.sendButton.isEnabled = true
            // An empty answer to a search falls back to the list of all free numbers.
            if (it.response == null && vm.getSearchNumber() == "2") vm.setSearch()
            else if (it.response == null && !it.errors.isNullOrEmpty()) {
                // An empty answer that carries errors shows their toString text as a long toast;
                // an empty answer without errors, or any answer with a response, shows nothing
                // here.
                requireActivity().showToast(it.errors.toString(), true)
            }
        }

        vm.event.observe(viewLifecycleOwner) {
            // Only notification errors are handled on this screen; other events are ignored.
            if (it is Event.NotificationError) {
                requireActivity().showToast(it.throwable.getErrorMessage(requireContext()), true)
            }
        }

        vm.changeAnimation.observe(viewLifecycleOwner) {
            binding.bottomImage.apply {
                setAnimation(it)
                // Each new animation plays once and then repeats twice.
                repeatCount = 2
                playAnimation()
            }
        }
        // distinctUntilChanged skips repeats of the same string resource, so the text is set again
        // only when the resource id changes.
        vm.bottomText.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.bottomText.text = getString(it).useHtml()
        }
        vm.switchBottomImage.observe(viewLifecycleOwner) {
            // Whatever the emitted value, this only ever reveals the image and text; nothing here
            // hides them again.
            binding.bottomImage visible true
            binding.bottomText visible true
        }

        vm.searchResult.observe(viewLifecycleOwner) {
            // Each answer decides which view the suggestions, the image and the text sit under.
            val mB = binding.youmaylike.layoutParams as ConstraintLayout.LayoutParams
            val mC = binding.bottomImage.layoutParams as ConstraintLayout.LayoutParams
            val mD = binding.bottomText.layoutParams as ConstraintLayout.LayoutParams
            // CHOISE shows the selected card and places the suggestions under it. SELECT shows the
            // pager and tabs and places the suggestions under the pager. OTHER shows the
            // not-available notice and places the suggestions under it. In all three cases the
            // image goes under the refresh control and the text is aligned to the image's top. Any
            // other value leaves every view as it was.
            when (it) {
                SearchResult.CHOISE -> {
                    binding.selectGroup visible true
                    binding.selectedCard visible true
                    binding.viewPager visible false
                    binding.tabLayout visible false
                    binding.selectedNotAvailable visible false
                    mB.topToBottom = binding.selectedCard.id
                    mC.topToBottom = binding.showRandomNumbers.id
                    mD.topToTop = binding.bottomImage.id
                }
                SearchResult.SELECT -> {
                    binding.selectGroup visible false
                    binding.selectedCard visible false
                    binding.viewPager visible true
                    binding.tabLayout visible true
                    binding.selectedNotAvailable visible false
                    mB.topToBottom = binding.viewPager.id
                    mC.topToBottom = binding.showRandomNumbers.id
                    mD.topToTop = binding.bottomImage.id
                }
                SearchResult.OTHER -> {
                    binding.selectGroup visible true
                    binding.selectedCard visible false
                    binding.viewPager visible false
                    binding.tabLayout visible false
                    binding.selectedNotAvailable visible true
                    mB.topToBottom = binding.selectedNotAvailable.id
                    mC.topToBottom = binding.showRandomNumbers.id
                    mD.topToTop = binding.bottomImage.id
                }
                else -> {}
            }
        }

        vm.searchData.observe(viewLifecycleOwner) { data ->
            binding.numberType.text = data.msisdnType
            // Fills the selected-number card with the group type, the formatted number and the
            // price set into the pertotal string as HTML.
            binding.selectedNumber.text = data.formattedPhone()
            binding.numberCost.text = getString(R.string.pertotal, data.newPrice).useHtml()
        }

        vm.randomNumbers.observe(viewLifecycleOwner) {
            // Replaces the suggestion list with the latest random numbers.
            adapter.refreshList(it)
        }
        vm.selectedNumber.observe(viewLifecycleOwner) {
            // A null pick (confirm before any exact match) leaves the basket's number.
            if (it != null) numberSelectionVM.setSelectedNumber(it)
        }

        numberSelectionVM.navigateUp.observe(viewLifecycleOwner) {
            // Leaves this screen once the basket reports it should go back.
            if (it) navigateUp()
        }
    }

    private fun setupViewers() {
        binding.confirm.setOnClick {
            // Confirmation takes the typed number; the outcome arrives through the selectedNumber
            // observer.
            vm.setConfirmNumber()
        }

        binding.number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit is passed on as the raw Editable; the view model derives
                // isNumberFilled from it.
                vm.setFilledNumber(s)
            }
        })
        binding.cardPrefix.setOnClick {
            // The menu is built on each tap from R.menu.numbers with the perPopup theme. The
            // picked item's id goes to setPrefix, whose change the prefix observer shows.
            val pm = PopupMenu(ContextThemeWrapper(context, R.style.perPopup), it)
            pm.inflate(R.menu.numbers)
            pm.setOnMenuItemClickListener { item ->
                pm.dismiss()
                vm.setPrefix(item.itemId)
                true
            }
            // Shown only while the fragment is attached to its activity.
            if (isAdded) pm.show()
        }
        binding.sendButton.setOnClick {
            // A second tap while a search runs is ignored.
            if (binding.sendButton.isEnabled) {
                // Starts the search, disables send until vm.search answers, and hides the
                // keyboard.
                vm.setSearchNumber()
                binding.sendButton.isEnabled = false
                hideKeyboard()
            }
        }
        // Both refresh controls share this one animation.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_full)
        binding.showRandomNumbers.setOnClick {
            // Makes the icon fully opaque before spinning it, then asks for a new set of random
            // numbers.
            binding.showRandomNumbersImg.alpha = 1f
            binding.showRandomNumbersImg.startAnimation(rotate)
            vm.selectRandomNumbers()
        }
        binding.showRandomNumbersImg.setOnClick {
            binding.showRandomNumbersImg.alpha = 1f
            binding.showRandomNumbersImg.startAnimation(rotate)
            vm.selectRandomNumbers()
        }

        // The keyboard's search action starts a search like the send button.
        binding.number.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Same guard and steps as the send button, so a keyboard search is also ignored
                // while one is running.
                if (binding.sendButton.isEnabled) {
                    vm.setSearchNumber()
                    binding.sendButton.isEnabled = false
                    hideKeyboard()
                }
                // The search action is consumed even when ignored; other actions return false and
                // get the default handling.
                true
            } else false
        }
    }

    private fun setViewPager() {
        // Pages are hosted by this fragment, so they are created and destroyed with it.
        binding.viewPager.adapter = PagerAdapter(this)
        // Titles are looked up by position, so TITLES and GROUPS must keep the same order and
        // size; otherwise a tab gets the wrong label or the lookup runs past the end.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(TITLES[position])
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The visible page index is reported so the view model knows which group is
                // active.
                vm.setSelectedTab(position)
            }
        })
    }

    /** One page a group; each page gets its group's name (the numbers' msisdnType) under "name". */
    class PagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {
        /**
         * One page for each entry in GROUPS.
         */
        override fun getItemCount() = GROUPS.size

        override fun createFragment(position: Int): Fragment = PrivateNumbersFragment().apply {
            // The page reads its group from the "name" argument.
            arguments = Bundle().apply { putString("name", GROUPS[position]) }
        }
    }

    companion object {
        /**
         * Group names are data passed to each page, not display labels; the page at index i is
         * titled with TITLES[i].
         */
        private val GROUPS = listOf("Простой", "Бронза", "Серебро", "Серебро+", "Золото", "Золото+", "Платина")
        private val TITLES = listOf(
            R.string.simplenumber, R.string.bronze, R.string.silver, R.string.silverplus,
            R.string.gold, R.string.goldplus, R.string.platinium
        )
    }
}
