/*
 * Shows the screen for a balance payment that failed. onCreate registers an observer on BalanceVM
 * and then asks it to load a service by the "service_id" extra. When an OnServiceFetched event
 * carries a service, initUI fills the layout from the "data" parcelable and the "requisite" and
 * "error" extras. It also disables the next button, so the screen only reports the failure and
 * cannot continue the payment.
 */
package kg.beeline.odp.ui.balance

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import kg.beeline.core.ui.EmptyVM
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.color
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.balance.dbmodel.BalanceServices
import kg.beeline.data.models.balance.pay1.BalancePay1Response
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ActivityBalancePay2Binding
import kg.beeline.odp.ui.balance.event.BalanceEvent
import kg.beeline.odp.utils.Utils
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalancePayError : BaseActivity<EmptyVM, ActivityBalancePay2Binding>() {

    override val vm: EmptyVM by viewModel()
    private val balanceVM: BalanceVM by viewModel()

    override val viewBinding get() = ActivityBalancePay2Binding.inflate(layoutInflater)

    private var service: BalanceServices? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBar()

        // The UI is filled only when the event carries a non-null service; the service is
        // fetched by balanceVM, so its events are the ones observed.
        balanceVM.event.observe(this){ event ->
            when(event) {
                is BalanceEvent.OnServiceFetched -> {
                    event.service?.let {
                        initUI(it)
                    }
                }
            }
        }

        // A missing "service_id" key still triggers a fetch with id 0; only a null extras bundle
        // skips the fetch.
        intent.extras?.getInt("service_id", 0)?.let {
            balanceVM.fetchServiceFromDB(it)
        }
    }

    private fun initBar() {
        setSupportActionBar(binding.mainToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        setTitle(R.string.service)
    }

    private fun initUI(service: BalanceServices) {
        this.service = service
        val binding = binding
        // The extras bundle supplies the requisite and error texts below, alongside the "data"
        // parcelable.
        intent.extras!!.let { bundle ->
            disableButton()
            // From API 33 the typed overload is used; on older versions the safe cast yields null
            // for a parcelable of another type, and then no field is filled.
            val data = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("data", BalancePay1Response::class.java) else intent.getParcelableExtra<Parcelable>("data") as? BalancePay1Response
            data?.let { data ->
                val info = data.data
                binding.textAbonent.text = data.message
                binding.textAmount.text = info?.amount.toString()
                binding.textCommission.text = info?.commissionAmount.toString()
                binding.textTotal.text = info?.totalAmount.toString()
                binding.textService.text = service.name
                binding.textRequisite.text = bundle.getString("requisite", "")
                binding.textTitle.text = service.name
                binding.textPaymentStatus.setText(R.string.payment_not_available)
                binding.textPaymentError.visibility = View.VISIBLE
                // If no "error" extra was passed, the generic payment error string is shown.
                binding.textPaymentError.text = bundle.getString("error", getString(R.string.error_while_payment))
                binding.textAgreement.text = Utils.useHtml(getString(R.string.payment_agreement))
                binding.textAgreement.setOnClick {  }

                // A null service name becomes "" and so gets the request label. For example,
                // "Beeline" gets the phone label.
                if (isMobile(service.name ?: "")) binding.textAbonentLabel.setText(R.string.phone) else binding.textAbonentLabel.setText(R.string.request)

                try {
                    // Only JSONException is caught here. The status text colour is set only if the
                    // image load call returns without throwing.
                    Picasso.get().load(this.service!!.image).into(this.binding.image)
                    binding.textPaymentStatus.setTextColor(color(this, R.color.textColorPrimary))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so "beeline" or "Beeline " returns false.
     */
    private fun isMobile(name:String): Boolean = name == "Megacom" || name == "O!" || name == "Beeline" || name == "\u041e!" || name == "Salam" || name == "Beeline Business" || name == "Z Generation"

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, and the item is still passed on to the superclass.
        when(item.itemId) { android.R.id.home -> finish() }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The isEnabled guard makes repeat calls, one per fetched service event, leave an already
     * disabled button unchanged.
     */
    private fun disableButton(){
        if(binding.btnNext.isEnabled) {
            binding.btnNext.isEnabled = false
            binding.btnNext.backgroundTintList = ContextCompat.getColorStateList(this, R.color.darkGray)
            binding.btnNext.setTextColor(ContextCompat.getColor(this, R.color.textSecondary))
        }
    }
}
