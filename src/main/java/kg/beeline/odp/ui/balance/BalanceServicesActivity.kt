/*
 * Shows one balance category as two lists: sub-categories handed in through the intent, and that
 * category's services loaded from the database by its id. Tapping a sub-category opens this same
 * screen again for it, so nested categories stack as activities. Tapping a service looks it up by
 * id and opens the payment screen with it.
 */
package kg.beeline.odp.ui.balance

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.data.models.balance.categories.BalanceCategories
import kg.beeline.odp.databinding.ActivityBalanceServicesBinding
import kg.beeline.odp.ui.balance.adapter.BalanceCategoryAdapterNew
import kg.beeline.odp.ui.balance.adapter.BalanceServiceAdapterNew
import kg.beeline.odp.utils.AnimatedLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceServicesActivity : BaseActivity<BalanceVM, ActivityBalanceServicesBinding>() {
    override val vm by viewModel<BalanceVM>()
    override val viewBinding get() = ActivityBalanceServicesBinding.inflate(layoutInflater)
    private val adapter by lazy { BalanceServiceAdapterNew() }
    private val subCategoriesAdapter by lazy { BalanceCategoryAdapterNew() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
        initObservers()
    }

    private fun initObservers() {
        // The intent must carry extras; if they lack the id, 0 is used.
        val id = intent.extras!!.getInt("category_id", 0)
        // API 33 added the type-safe overload; older versions only have the deprecated one
        val subCategories: List<BalanceCategories>? =
            if (Build.VERSION.SDK_INT >= 33)
                intent.getParcelableArrayListExtra("sub_categories", BalanceCategories::class.java)
            else
                intent.getParcelableArrayListExtra("sub_categories")
        // With no sub-category extra, the sub-category list stays empty.
        subCategories?.let {
            subCategoriesAdapter.submitList(subCategories)
        }
        vm.getServicesFromDataBase(id).observe(this) {
            adapter.submitList(it)
        }
    }

    private fun initUI() {
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        // The title is empty when the caller sent no page title.
        title = intent.extras?.getString("page_title", "")

        binding.recyclerView.layoutManager = AnimatedLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnClick {
            goToService(it.id)
        }

        binding.subRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.subRecyclerView.adapter = subCategoriesAdapter

        // Passes the tapped category's name, id and own subcategories under the same keys this
        // screen reads, so the new screen shows one level deeper.
        subCategoriesAdapter.setOnClick {
            with(Intent(this, BalanceServicesActivity::class.java)) {
                putExtra("page_title", it.name)
                putExtra("category_id", it.id)
                putParcelableArrayListExtra("sub_categories", it.subcategories)
                startActivity(this)
            }
        }
    }

    private fun goToService(id: Int) {
        val service = vm.getServiceFromDataBase(id)
        service.observe(this) {
            // Observation ends after the first value, so later updates to the stored service do
            // not open the payment screen a second time.
            service.removeObservers(this)
            with(Intent(this, BalancePay1::class.java)) {
                putExtra("selected_service", it)
                startActivity(this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen, returning to the parent category or the
        // caller.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
