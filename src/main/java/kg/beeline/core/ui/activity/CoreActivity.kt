/*
 * Gives every screen a loader dialog that cannot be cancelled, turned on and off through
 * setIsLoading. The base context is passed through LocaleUtil before the activity attaches.
 * setupLoader runs in onCreate, so showLoading or hideLoading called earlier would hit an
 * uninitialized lateinit.
 */
package kg.beeline.core.ui.activity

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import kg.beeline.core.databinding.ViewProgressDialogBinding
import kg.beeline.core.utils.LocaleUtil

abstract class CoreActivity : AppCompatActivity() {

    private lateinit var progressDialog: AlertDialog

    /**
     * Inflated lazily, on first access from setupLoader.
     */
    private val binding: ViewProgressDialogBinding by lazy {
        ViewProgressDialogBinding.inflate(layoutInflater, null, false)
    }

    open fun setIsLoading(value: Boolean) {
        if (value) showLoading()
        else hideLoading()
    }

    open fun showLoading() {
        progressDialog.show()
    }

    open fun hideLoading() {
        progressDialog.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLoader()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtil.onAttachBaseContext(newBase))
    }

    private fun setupLoader() {
        progressDialog = AlertDialog
            .Builder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create().apply {
                // Back key closes the loader and leaves the screen; all other keys are swallowed
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss()
                        this@CoreActivity.finish()
                    }
                    // Returning true for every key marks it consumed, so keys other than back do
                    // nothing while the loader shows.
                    return@setOnKeyListener true
                }
            }
        // A transparent window background leaves only the inflated layout visible.
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroy() {
        // The loader is dismissed before super.onDestroy, so it is not left showing as the
        // activity ends.
        progressDialog.dismiss()
        super.onDestroy()
    }
}
