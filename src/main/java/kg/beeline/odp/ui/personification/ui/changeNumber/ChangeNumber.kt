/*
 * Runs the number change screen, where the user searches for a phone number by prefix and digits,
 * browses random or tiered numbers, and confirms a choice. Two shared view models drive it:
 * ChangeNumberViewModel (vm) holds the search input and results, and PersonificationViewModel
 * receives the toolbar title, analytics, errors, loading state, the chosen number and navigation.
 * onViewCreated wires listeners, then observers, then the list and the tabbed pager. Each search
 * result switches which views are visible and re-anchors the lower views under whichever block is
 * showing.
 */
package kg.beeline.odp.ui.personification.ui.changeNumber

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.SearchResult
import kg.beeline.data.models.personification.formattedPhone
import kg.beeline.odp.R
import kg.beeline.odp.common.BaseFragment
import kg.beeline.odp.ui.personification.adapter.ChangeNumberAdapter
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.utils.Utils
import kg.beeline.odp.utils.Utils.navigateUp
import kg.beeline.odp.utils.Utils.useHtml
import kg.beeline.odp.utils.visible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

class ChangeNumber : BaseFragment() {

    /**
     * Assigned in onCreateView, so every setup method below must run after that.
     */
    private lateinit var binding: kg.beeline.odp.databinding.ChangeNumberBinding
    /**
     * Koin's sharedViewModel scopes both view models to the host activity, so their state outlives
     * this fragment's view and is shared with other screens using them.
     */
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    /**
     * Holds the popup built on the latest prefix tap so its own item listener can dismiss it.
     */
    private var pm: PopupMenu? = null
    val vm by sharedViewModel<ChangeNumberViewModel>()
    /**
     * Created once per fragment instance and re-attached to the recycler in setAdapter each time
     * the view is rebuilt.
     */
    private val adapter = ChangeNumberAdapter()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = kg.beeline.odp.databinding.ChangeNumberBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the toolbar title and logs the analytics event every time the view is created,
        // including after returning from the back stack.
        viewModel.setToolbarTitle("")
        viewModel.setAnalytics("view_personification_change_number")
        setupViewers()
        setupObservers()
        setAdapter()
        setViewPager()
    }

    /**
     * A tap on a row goes to vm.setSelectedNumber, and the selectedNumber observer then forwards
     * it to the shared view model.
     */
    private fun setAdapter() {
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.adapter = adapter
        adapter.setClickListener {
            vm.setSelectedNumber(it)
        }
    }

    private fun setupObservers() {

        onObserver(vm.search) {
        }
        // Tracks whether the typed number is complete: the send button is enabled and its icon
        // swapped together so the two never disagree.
        vm.isNumberFilled.observe(viewLifecycleOwner) {
            binding.sendButton.isEnabled = it
            if (it) binding.sendButton.setImageResource(R.drawable.ic_send_enabled)
            else binding.sendButton.setImageResource(R.drawable.ic_send_disabled)
        }

        vm.prefix.observe(viewLifecycleOwner) {
            // An empty prefix means no code is chosen, shown as the all codes label.
            binding.prefix.text = if (it.isEmpty()) getString(R.string.all_codes) else it
        }

        // The send button is disabled when a search starts; it is re-enabled one second after a
        // result that carries data. A result with null data returns early and leaves the button
        // disabled.
        this.observer(vm.search) {
            Timber.d("this is search")
            val data = it.data ?: return@observer
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    binding.sendButton.isEnabled = true
                } catch (ex: NullPointerException) {
                    ex.printStackTrace()
                }
            }, 1000)
            val moshiResult = data.response

            // A null response list is handled by checking the stored search number: if it equals
            // "2" the search is set again through vm.setSearch, otherwise any errors are shown as
            // the list's toString text.
            if (moshiResult != null) {
                Timber.d("moshiResult " + moshiResult.size)

            } else {
                val searchNumber = vm.searchNumber.value
                if (searchNumber != null) {
                    if (searchNumber.contentEquals("2")) {
                        vm.setSearch()
                    } else if (!data.errors.isNullOrEmpty()) viewModel.setErrorMessage(
                        data.errors.toString()
                    )
                }
            }

        }
        // Loads the animation the view model picks and plays it with repeatCount 2, so three runs
        // in all.
        vm.changeAnimation.observe(viewLifecycleOwner) {
            binding.bottomImage.apply {
                setAnimation(it)
                repeatCount = 2
                playAnimation()
            }
        }
        // distinctUntilChanged skips a repeat of the same string resource id; the text is rendered
        // as HTML.
        vm.bottomText.distinctUntilChanged().observe(viewLifecycleOwner) {
            binding.bottomText.text = getString(it).useHtml()
        }
        vm.switchBottomImage.observe(viewLifecycleOwner) {
            binding.bottomImage visible true
            binding.bottomText visible true
        }
        // The layout params are changed in place. In all three branches bottomImage stays under
        // showRandomNumbers and bottomText stays aligned to bottomImage; only the "youmaylike"
        // view's anchor changes.
        observer(vm.searchResult) {

            val mB = binding.youmaylike.layoutParams as ConstraintLayout.LayoutParams
            val mC = binding.bottomImage.layoutParams as ConstraintLayout.LayoutParams
            val mD = binding.bottomText.layoutParams as ConstraintLayout.LayoutParams

            when (it) {

                // Shows the found number's card and hides the tier pager, with "youmaylike" placed
                // below the card.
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
                // Hides the selection group and shows the tabbed pager, with "youmaylike" moved
                // below the pager.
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
                // Keeps the selection group but swaps the card for the not available message and
                // anchors "youmaylike" under it.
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
        // Fills the card with the number's type, its formatted phone and its new price through the
        // pertotal HTML string.
        vm.searchData.observe(viewLifecycleOwner) { data ->

            binding.numberType.text = data.msisdnType
            binding.selectedNumber.text = data.formattedPhone()
            binding.numberCost.text = getString(R.string.pertotal, data.newPrice).useHtml()

        }

        vm.randomNumbers.observe(viewLifecycleOwner) {
            adapter.refreshList(it)
        }
        // Null selections are not forwarded, so clearing vm's selection leaves the shared model's
        // last number in place.
        vm.selectedNumber.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.setSelectedNumber(it)
            }
        }


        // Pops this screen only when the shared flag is true; false values are ignored.
        viewModel.navigateUp.observe(viewLifecycleOwner) {

            if (it) this.navigateUp()

        }
    }


    private fun setupViewers() {
        binding.confirm.setOnClick {
            vm.setConfirmNumber()
        }

        binding.number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(text: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Every edit goes to the view model, which works out isNumberFilled from it.
            override fun afterTextChanged(s: Editable?) {
                vm.setFilledNumber(s)
            }
        })
        // A new themed popup is built on each tap; the chosen menu item's id becomes the prefix,
        // which comes back through the prefix observer. isAdded stops it showing once the fragment
        // is detached.
        binding.cardPrefix setOnClick { it ->
            pm = PopupMenu(ContextThemeWrapper(context, R.style.perPopup), it)
            pm?.inflate(R.menu.numbers)

            pm?.setOnMenuItemClickListener { item ->
                pm?.dismiss()
                vm.setPrefix(item.itemId)
                true
            }

            if (isAdded) pm?.show()


        }
        // The isEnabled check together with disabling the button blocks repeat searches until the
        // search observer turns it back on.
        binding.sendButton setOnClick {
            if (binding.sendButton.isEnabled) {
                vm.setSearchNumber()
                binding.sendButton.isEnabled = false
                Utils.hideKeyboard(this)
            }
        }
        // Loaded once and shared by both listeners below, so a tap on either restarts the same
        // rotation.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_full)
        binding.showRandomNumbers setOnClick {
            binding.showRandomNumbersImg.alpha = 1f
            binding.showRandomNumbersImg.startAnimation(rotate)
            vm.selectRandomNumbers()
        }
        binding.showRandomNumbersImg setOnClick {
            binding.showRandomNumbersImg.alpha = 1f
            binding.showRandomNumbersImg.startAnimation(rotate)
            vm.selectRandomNumbers()
        }

        // The keyboard search action starts a search just as the send button does, but without
        // checking whether the button is enabled. It returns true only for that action, so other
        // actions keep their default handling.
        binding.number.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    vm.setSearchNumber()
                    binding.sendButton.isEnabled = false
                    Utils.hideKeyboard(this)
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }
    }

    private fun setViewPager() {
        // Passing this fragment makes the pages child fragments of this screen.
        binding.viewPager.adapter = PagerAdapter(this, requireContext())

        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.simplenumber)
                1 -> getString(R.string.bronze)
                2 -> getString(R.string.silver)
                3 -> getString(R.string.silverplus)
                4 -> getString(R.string.gold)
                5 -> getString(R.string.goldplus)
                6 -> getString(R.string.platinium)
                else -> ""
            }
        }.attach()


        // Reports the visible tier index to the view model each time the page changes.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vm.setSelectedTab(position)
            }

        })
    }


    /**
     * Holds seven page fragments, created together with the adapter. createFragment returns a new
     * instance for each page.
     */
    class PagerAdapter(fm: Fragment, val context: Context) : FragmentStateAdapter(fm) {
        /**
         * Empty until bind runs; createFragment calls bind before every lookup, so the list is
         * filled when it is indexed.
         */
        var fragmentNames = listOf<String>()
        /**
         * Only its size is read, through getItemCount, which sets seven pages.
         */
        private val fragments =
            listOf(
                PrivateNumbersFragment(),
                PrivateNumbersFragment(),
                PrivateNumbersFragment(),
                PrivateNumbersFragment(),
                PrivateNumbersFragment(),
                PrivateNumbersFragment(),
                PrivateNumbersFragment()

            )

        fun bind() {
            fragmentNames = listOf(
                "Простой",
                "Бронза",
                "Серебро",
                "Серебро+",
                "Золото",
                "Золото+",
                "Платина",
            )
        }

        override fun getItemCount() = fragments.size

        /**
         * Each page gets its tier label under the "name" key; position 3, for example, reads the
         * fourth entry. Positions run from 0 to 6 because the count is seven.
         */
        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            bind()
            bundle.putString("name", fragmentNames[position])
            val fragment = PrivateNumbersFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Errors reported through the base fragment are shown by the shared view model.
     */
    override fun onError(it: String) {
        viewModel.setErrorMessage(it)
    }

    /**
     * The loading state goes to the shared view model, which shows or hides the loading animation.
     */
    override fun onLoad(isLoading: Boolean) {
        viewModel.showLoadingAnim(isLoading)
    }
}
