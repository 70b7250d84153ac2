/*
 * Shows a fixed list of four service cards in a RecyclerView and a button that logs an analytics
 * event and opens the tariff list with true as its argument. When the host activity's intent
 * carries NAVIGATE_TO_YANDEX as true, the same tariff-list navigation happens straight away in
 * onViewCreated, before the list is filled. The screen view event is logged each time
 * onViewCreated runs.
 */
package kg.beeline.odp.ui.yandexBlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.getBooleanOrNull
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.YandexBlockModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentYandexBlockTestBinding
import kg.beeline.odp.ui.tariff.list.TariffsVM
import kg.beeline.odp.ui.yandexBlock.adapter.YandexBlockAdapter
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class YandexBlockFragment : BaseFragment<TariffsVM, FragmentYandexBlockTestBinding>() {

    /**
     * Created once per fragment instance, so it outlives view recreation and is attached to each
     * new RecyclerView in setupRecyclerView.
     */
    private val adapter: YandexBlockAdapter = YandexBlockAdapter()

    private val navigateToYandex by lazy {
        // Read from the activity's intent rather than from fragment arguments, so it uses the same
        // key the activity reads.
        requireActivity().intent.getBooleanOrNull("NAVIGATE_TO_YANDEX") ?: false
    }

    override val vm by viewModel<TariffsVM>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentYandexBlockTestBinding {
        return FragmentYandexBlockTestBinding.inflate(inflater, container, false)
    }

    val analytics by inject<MyAnalyticsImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (navigateToYandex)
            Utils.navigate(this, YandexBlockFragmentDirections.actionYandexBlockTestFragmentToTariffsListFragment(true))
        setupRecyclerView()
        analytics.logEvent("view_yandex_block")
        binding.btnAction.setOnClick {
            analytics.logEvent("yandex_block_tariff_list")
            Utils.navigate(this, YandexBlockFragmentDirections.actionYandexBlockTestFragmentToTariffsListFragment(true))
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            // Each item holds an icon, a description string and a header image, except the last
            // one, which has no header argument.
            adapter.submitList(
                listOf(
                    YandexBlockModel(R.drawable.block_music, R.string.yandex_test_music_definition, R.drawable.block_music_header),
                    YandexBlockModel(R.drawable.block_kinopoisk, R.string.yandex_test_kinopoisk_definition, R.drawable.block_kinopoisk_header),
                    YandexBlockModel(R.drawable.block_yandex_go, R.string.yandex_test_go_definition, R.drawable.block_yandex_go_header),
                    YandexBlockModel(R.drawable.block_bootmate, R.string.book_mate_definition)
                )
            )
            recyclerView.adapter = adapter
        }
    }
}
