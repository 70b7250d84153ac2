/*
 * Shows the phone numbers of one group from a map in the shared ChangeNumberViewModel, keyed by
 * the "name" fragment argument. The observer stores that group's full list and fills a
 * ChangeNumberAdapter with the four-element subset that Utils.selectRandomElements returns. Either
 * shuffle control draws a new subset from the stored list. A tapped number goes to the shared
 * PersonificationViewModel, and Koin scopes both view models to the host activity.
 */
package kg.beeline.odp.ui.personification.ui.changeNumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.odp.R
import kg.beeline.odp.databinding.PrivateNumbersFragmentBinding
import kg.beeline.odp.ui.personification.adapter.ChangeNumberAdapter
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PrivateNumbersFragment : Fragment() {

    private lateinit var binding: PrivateNumbersFragmentBinding
    private val vm by sharedViewModel<ChangeNumberViewModel>()
    private val viewModel by sharedViewModel<PersonificationViewModel>()
    private val adapter = ChangeNumberAdapter()
    /**
     * Holds the full number list of the current group. It stays null until the observer finds the
     * group, so shuffle clicks before then do nothing.
     */
    var list: List<SearchNumberDTO>? = null
    private var name: String? = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrivateNumbersFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, name is null, and the observer's lookup then shows the empty
        // view unless the map holds that key.
        name = arguments?.getString("name")

        // The observer runs here because both binding, set in onCreateView, and viewLifecycleOwner
        // are ready at this point.
        setupObservers()
        setupAdapter()
        setupViewers()
    }

    private fun setupViewers() {
        val b = binding
        // Both click handlers share one animation instance, so a second click restarts the same
        // rotation.
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_full)
        b.showRandomNumbers.setOnClick {
            b.showRandomNumbersImg.alpha = 1f
            b.showRandomNumbersImg.startAnimation(animation)
            list?.let {
                val selected = Utils.selectRandomElements(it, 4)
                selected?.let { adapter.refreshList(it) }
            }
        }
        b.showRandomNumbersImg.setOnClick {
            b.showRandomNumbersImg.alpha = 1f
            b.showRandomNumbersImg.startAnimation(animation)
            list?.let {
                val selected = Utils.selectRandomElements(it, 4)
                selected?.let { adapter.refreshList(it) }
            }
        }
    }

    private fun setupAdapter() {
        val b = binding
        val dividerItemDecoration =
            DividerItemDecoration(
                b.recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        b.recyclerView.addItemDecoration(dividerItemDecoration)
        b.recyclerView.adapter = adapter
        // The selection goes to the activity-scoped view model, so it outlives this fragment.
        adapter.setClickListener {
            viewModel.setSelectedNumber(it)
        }
    }

    private fun setupObservers() {
        val b = binding
        vm.groupNumber.observe(viewLifecycleOwner) { numbers ->
            val selectedNumberList = numbers[name]
            if (selectedNumberList != null) {
                list = selectedNumberList
                adapter.refreshList(Utils.selectRandomElements(selectedNumberList, 4))
                Utils.visible(b.rv, true)
                Utils.visible(b.empty, false)
            } else {
                Utils.visible(b.rv, false)
                Utils.visible(b.empty, true)
            }
        }
    }
}
