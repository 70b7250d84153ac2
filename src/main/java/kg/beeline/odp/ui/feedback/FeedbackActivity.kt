/*
 * Hosts the feedback form: edits to the text field and the callback checkbox are pushed into
 * FeedbackVM, which decides whether the send button is enabled and reports when sending has
 * succeeded. Tapping send hands the work to the view model, and on success the form layout is
 * hidden and the success layout shown. onCreate wires the listeners and toolbar first, then calls
 * setupObservers.
 */
package kg.beeline.odp.ui.feedback

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.AcFeedbackBinding
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackActivity : BaseActivity<FeedbackVM, AcFeedbackBinding>() {

    override val vm: FeedbackVM by viewModel()

    private val analytics by lazy { MyAnalyticsImpl.getInstance(this) }

    override val viewBinding get() = AcFeedbackBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.setCurrentScreen(this, "send_feedback")
        with(binding) {
            // Turning off horizontal scrolling and lifting the line cap lets long comments wrap
            // onto as many lines as they need.
            editText.setHorizontallyScrolling(false);
            editText.setMaxLines(Integer.MAX_VALUE);
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Only the final text is forwarded, and each edit re-runs the view model's length
                // check.
                override fun afterTextChanged(it: Editable?) {
                    vm.setComment(it)
                }
            })

            close.setOnClick { finish() }
            btnSend.setOnClick { vm.sendFeedback() }
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                vm.setCallback(isChecked)
            }
            configureToolbar(getString(R.string.suggest_idea))
        }
        setupObservers()
    }

    private fun showSuccess() = with(binding) {
        layoutContent.isVisible = false
        layoutSuccess.isVisible = true
    }

    fun setupObservers() {
        vm.isFormFieldsValid.observe(this) {
            binding.btnSend.isEnabled = it
        }
        // The view model starts success at false and only sets it to true after a send, so the
        // form stays visible until then.
        vm.success.observer { success ->
            if (success) showSuccess()
        }
    }

    private fun configureToolbar(title: String) = with(binding) {
        appBarTitle.text = title
        appBarImageBack.setOnClick { finish() }
    }
}
