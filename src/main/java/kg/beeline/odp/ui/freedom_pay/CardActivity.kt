package kg.beeline.odp.ui.freedom_pay

import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.odp.databinding.ActivityCardBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Host of the bank card screens (graph freedom_pay_nav); its CardVM is the one the fragments share.
 */
class CardActivity : BaseActivity<CardVM, ActivityCardBinding>() {
    override val vm: CardVM by viewModel()
    override val viewBinding get() = ActivityCardBinding.inflate(layoutInflater)
}
