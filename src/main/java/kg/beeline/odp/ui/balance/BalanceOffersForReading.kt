/*
 * Shows a list of offers loaded through BalanceVM and opens the web page of an offer when its row
 * is tapped. onCreate sets up the toolbar, then the RecyclerView and click handler, then the
 * observer, and the data itself is requested in onResume. The offersForReading observer passes the
 * list to the adapter when the status is "SUCCESS" and otherwise shows the response message as a
 * toast. The up arrow closes the screen.
 */
package kg.beeline.odp.ui.balance

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.toast
import kg.beeline.data.common.ApiKeys
import kg.beeline.odp.databinding.ActivityBalanceOffersBinding
import kg.beeline.odp.includes.Helper
import kg.beeline.odp.ui.balance.adapter.BalanceOffersForReadingAdapterNew
import kg.beeline.odp.utils.AnimatedLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceOffersForReading : BaseActivity<BalanceVM, ActivityBalanceOffersBinding>() {

    override val viewBinding get() = ActivityBalanceOffersBinding.inflate(layoutInflater)

    override val vm by viewModel<BalanceVM>()


    private val adapter by lazy { BalanceOffersForReadingAdapterNew() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActionBar()
        initUI()
        initObservers()

    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than in onCreate reloads the list every time the activity comes
        // back to the foreground.
        vm.fetchOffersForReading()
    }

    private fun initActionBar() {

        with(binding.mainToolbar) {
            setSupportActionBar(this)

            supportActionBar?.run {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                elevation = 0f
            }
            // An empty title leaves the toolbar text blank while the up arrow stays enabled.
            this@BalanceOffersForReading.title = ""
        }
    }

    private fun initUI() {
        with(binding) {

            recyclerView.layoutManager = AnimatedLinearLayoutManager(this@BalanceOffersForReading)
            recyclerView.adapter = adapter

            // The shared layout's button and text are hidden on this screen.
            btnNext.visibility = View.GONE
            text1.visibility = View.GONE

        }


        adapter.setOnClick {


            // The link is the base from ApiKeys.webUrl() followed by "offers/" and the offer_url
            // of the tapped item, so for offer_url "abc" it ends in "offers/abc".
            Helper.openCustomTabs(
                this@BalanceOffersForReading,
                ApiKeys.webUrl() + "offers/${it.offer_url}"
            )

        }
    }

    private fun initObservers() {

        with(vm) {

            offersForReading.observe(this@BalanceOffersForReading) {

                // Results that arrive while the activity is closing are dropped.
                if (isFinishing) {
                    return@observe
                }

                // Any other status, including null, goes to the toast branch.
                if (it.status == "SUCCESS") {

                    adapter.submitList(it.data)

                } else {

                    this@BalanceOffersForReading.toast(it.message.toString())

                }

            }


        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The call still falls through to super, and its result is what gets returned.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


}
