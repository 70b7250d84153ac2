/*
 * Hosts the FAQ screen: the list loaded by FaqViewModel flows into a FaqAdapter shown in a
 * RecyclerView, and analytics record the screen view and each entry the user expands.
 */
package kg.beeline.odp.ui.faq

import android.os.Bundle
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.databinding.AcFaqBinding
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaqActivity : BaseActivity<FaqViewModel, AcFaqBinding>() {

    override val vm: FaqViewModel by viewModel()

    private val adapter = FaqAdapter()

    private val analytics by lazy {
        MyAnalyticsImpl.getInstance(this)
    }

    override val viewBinding: AcFaqBinding get() = AcFaqBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.recyclerView.adapter = adapter

        analytics.logEvent("view_faq")
        analytics.setCurrentScreen(this, "Faq Activity")

        vm.result.observer {
            adapter.submitList(it)
        }

        // The adapter calls this only when a tap opens an entry, so closing one sends no open_faq
        // event; the value logged is that entry's id.
        adapter.onSelectedItem {
            analytics.logEvent("open_faq", Bundle().apply {
                putInt("id", it)
            })
        }

        binding.btnBack.setOnClick {
            finish()
        }
    }
}
