/*
 * Shows a list of phone numbers for one group, with the group chosen by the "name" argument, and
 * lets the user pick one. The fragment observes the activity-scoped ChangeNumberVM's groupNumber
 * map, stores the matching group in list and shows four random entries from it through
 * ChangeNumberAdapter. The shuffle button and its icon each draw a fresh four from the stored
 * list. Tapping a number passes it back to the shared view model.
 */
package kg.beeline.odp.ui.registration.order_sim.select_number

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DividerItemDecoration
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.Number
import kg.beeline.odp.R
import kg.beeline.odp.databinding.PrivateNumbersFragmentBinding
import kg.beeline.odp.ui.registration.order_sim.select_number.adapter.ChangeNumberAdapter
import kg.beeline.odp.utils.selectRandomElements
import kg.beeline.odp.utils.visible
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PrivateNumbersFragment :
    BaseFragment<ChangeNumberVM, PrivateNumbersFragmentBinding>() {
    /**
     * Scoped to the activity, so the selection made here lands in the same ChangeNumberVM instance
     * that other screens of that activity obtain.
     */
    override val vm: ChangeNumberVM by activityViewModel()

    /**
     * Holds the whole group for reshuffles; it stays null until the observer finds a group for
     * name.
     */
    internal var list: List<Number>? = null
    internal val adapter = ChangeNumberAdapter()
    private var name: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrivateNumbersFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = PrivateNumbersFragmentBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before setupObservers, because the observer keys its lookup on name.
        name = arguments?.getString("name")

        setupObservers()
        setupAdapter()
        setupViewers()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so detaching it stops it keeping
        // the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupViewers() {
        binding.apply {
            // One animation instance serves both shuffle handlers.
            val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_full)

            showRandomNumbers.setOnClick {
                showRandomNumbersImg.alpha = 1.0f
                showRandomNumbersImg.startAnimation(animation)

                // Clicks do nothing until the observer has filled list; each click draws four new
                // entries.
                list?.let {
                    val randomElements = it.selectRandomElements(4)
                    randomElements?.let {
                        adapter.refreshList(it)
                    }
                }

            }

            showRandomNumbersImg.setOnClick {
                showRandomNumbersImg.alpha = 1.0f
                showRandomNumbersImg.startAnimation(animation)

                list?.let {
                    val randomElements = it.selectRandomElements(4)
                    randomElements?.let {
                        adapter.refreshList(it)
                    }
                }
            }
        }
    }

    private fun setupAdapter() {
        binding.apply {
            recyclerView.addItemDecoration(
                DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            )
            recyclerView.adapter = adapter

            // The chosen number goes to the shared view model rather than being kept here.
            adapter.setClickListener {
                vm.setSelectedNumber(it)
            }
        }
    }

    private fun setupObservers() {
        binding.apply {
            // Each emission replaces list and redraws, for example four entries out of a group of
            // ten; a missing group hides rv and shows empty instead.
            vm.groupNumber.observe(viewLifecycleOwner) { groupNumber ->
                groupNumber[name]?.let {
                    list = it
                    adapter.refreshList(it.selectRandomElements(4))

                    rv.visible(true)
                    empty.visible(false)
                } ?: run {
                    rv.visible(false)
                    empty.visible(true)
                }

            }

        }

    }

}
