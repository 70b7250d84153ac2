package kg.beeline.odp.ui.notification

import android.app.NotificationManager
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.materialDialog
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.notification.NotificationModel
import kg.beeline.odp.R
import kg.beeline.odp.databinding.AcNotificationsBinding
import kg.beeline.odp.ui.notification.adapters.NotificationAdapter
import kg.beeline.odp.ui.service.details.ServiceActivity
import kg.beeline.odp.ui.tariff.details.TariffActivity
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationActivity : BaseActivity<NotificationVM, AcNotificationsBinding>() {

    override val vm: NotificationVM by viewModel()
    private val mAnalytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl.getInstance(this) }
    override val viewBinding get() = AcNotificationsBinding.inflate(layoutInflater)
    private val adapter = NotificationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAnalytics.logEvent("view_notifications")
        val rowId = intent.getIntExtra("row_id", -1)
        Log.e("puuush2", rowId.toString())
        
        // An absent extra reads as -1; both -1 and 0 mean there is no specific push to open, so
        // only the list is shown.
        if (rowId != -1 && rowId != 0) {
            // Load specific push by row ID if valid ID is received
            vm.getPushById(rowId)
        } else {
            Log.e("puuush8", "Invalid ROW_ID received: $rowId. Cannot load specific push.")
        }

        setupViewers()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Each time the screen returns to the foreground, this removes the status-bar notification
        // posted under id 2000.
        notificationManager.cancel(2000)
    }

    private fun setupViewers() = with(binding) {
        recyclerView.adapter = adapter

        adapter.onOpenLink { model ->
            if (model != null) {
                // Only unread items are marked read and send a delivery event, so
                // reopening an item sends no second event.
                if (model.isRead.not()) {
                    vm.updateRead(model.id)
                    vm.setDeliveryEvent(model.pushId, "delivery")
                }
            }
            model?.let { pushNavigation(it) }
        }

        adapter.onUpdateRead { id, row ->
            vm.updateRead(id)
            // updateRead runs even when id is null, but the delivery event is sent only for a
            // non-null id.
            if (id != null) {
                vm.setDeliveryEvent(row, "delivery")
            }
        }

        btnBack.setOnClick {
            this@NotificationActivity.finish()
        }

        btnDelete.setOnClick {
            showAlertDialog()
        }

    }

    private fun pushNavigation(push: NotificationModel) {
        Log.e("puuush23", "${push.pushType}, $push")
        // Service and tariff pushes open by serviceCode, bonus pushes by tariff, and any other
        // type opens btn_1_url in the browser. A null target means the tap does nothing.
        when(push.pushType) {
            "service" -> {
                push.serviceCode?.let {
                    ServiceActivity.startPushService(this, it, push.pushId)
                }
            }

            "tariff" -> {
                push.serviceCode?.let {
                    TariffActivity.startWithPush(this, it, push.pushId)
                }
            }

            "bonus" -> {
                push.tariff?.let {
                    TariffActivity.startWithPush(this, it, push.pushId)
                }
            }

            else -> {
                if (push.btn_1_url != null) {
                    mAnalytics.logEvent("notification_click_btn", bundleOf(
                        "title" to push.title,
                        "url" to push.btn_1_url)
                    )
                    openUrlInBrowser(this, push.btn_1_url!!)
                }
            }
        }
    }

    private fun setupObservers() = with(binding) {
        vm.list.observer {
            adapter.submitList(it)
            // An empty list shows the empty layout and hides the delete button.
            recyclerView.isVisible = it.isNotEmpty()
            layoutEmpty.isVisible = it.isEmpty()
            btnDelete.isVisible = it.isNotEmpty()
        }
        vm.pushById.observe(this@NotificationActivity) {
            // The push loaded from row_id opens first, then is marked read with the same unread
            // rule as list taps.
            pushNavigation(it!!)

            if (it.isRead.not()) {
                vm.updateRead(it.id)
                vm.setDeliveryEvent(it.pushId, "delivery")
            }

        }
    }

    private fun showAlertDialog() {

        // No dialog is shown once the activity is finishing.
        if (isFinishing) return

        this.materialDialog {

            title(R.string.delete_notification)

            message(R.string.are_you_sure_delete_notification)

            negativeButton(R.string.cancel) {
                it.dismiss()
            }

            positiveButton(R.string.delete) {
                vm.deleteAll()
            }

        }

    }

}
