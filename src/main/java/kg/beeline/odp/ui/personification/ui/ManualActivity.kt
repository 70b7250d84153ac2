/*
 * Shows a registration manual PDF downloaded over the network. onCreate sets the view binding and
 * calls setupPDF. setupPDF picks the URL from the stored language and opens the stream on a
 * single-thread executor. It then posts the stream back to the main thread through a Handler,
 * where the PDF view is configured. The loading state lasts until the first render, and a failed
 * open clears it and shows an error toast.
 */
package kg.beeline.odp.ui.personification.ui

import android.os.Bundle
import kg.beeline.data.common.ApiKeys
import android.os.Handler
import android.os.Looper
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.IOException
import java.net.URL
import java.util.concurrent.Executors
import kg.beeline.core.ui.activity.CoreActivity
import kg.beeline.core.utils.toast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ManualActivityWebviewBinding
import kg.beeline.data.utils.SharePrefs
import org.koin.android.ext.android.inject

class ManualActivity:CoreActivity() {
    private val binding by lazy { ManualActivityWebviewBinding.inflate(layoutInflater) }
    private val sharePrefs by inject<SharePrefs>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupPDF()
    }

    private fun setupPDF() {
        setIsLoading(true)
        // A stored language of "ky" selects the _kg file, and any other value selects the default
        // file.
        val url = sharePrefs.lang?.let { if (it == "ky") MANUAL_URL_KY else MANUAL_URL }
        Executors.newSingleThreadExecutor().apply {
            val handler = Handler(Looper.getMainLooper())
            execute {
                val input = try {
                    URL(url).openStream()
                } catch (e: IOException) {
                    handler.post {
                        setIsLoading(false)
                        toast(R.string.unexpected_error)
                    }
                    // Returning here skips the PDF setup, so the view only receives a stream that
                    // opened.
                    return@execute
                }
                handler.post {
                    binding.pdfView.fromStream(input)
                        .pageFitPolicy(FitPolicy.WIDTH)
                        .fitEachPage(true)
                        .autoSpacing(true)
                        .onRender{setIsLoading(false)}
                        .onError{toast(R.string.unexpected_error)}
                        .load()
                }
            }
        }
    }

    companion object{
        val MANUAL_URL get() = ApiKeys.webUrl() + "manual/registration.pdf"
        val MANUAL_URL_KY get() = ApiKeys.webUrl() + "manual/registration_kg.pdf"
    }
}
