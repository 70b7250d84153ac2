/*
 * Shows a registration PDF manual in a PDF view, choosing the "ky" or default file by the stored
 * language. The file's URL stream is opened on a one-shot background thread and then handed to the
 * main thread, where the viewer is configured and loaded. The loading indicator is cleared on
 * first render, or when opening the stream fails, which also shows an error toast.
 */
package kg.beeline.odp.ui.registration.registration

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
import kg.beeline.data.utils.SharePrefs
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ManualActivityWebviewBinding
import org.koin.android.ext.android.inject

class ManualActivity : CoreActivity() {

    companion object {
        /**
         * Both URLs are rebuilt on every access from the current web base URL.
         */
        val MANUAL_URL get() = ApiKeys.webUrl() + "manual/registration.pdf"
        val MANUAL_URL_KY get() = ApiKeys.webUrl() + "manual/registration_kg.pdf"
    }

    private val binding by lazy { ManualActivityWebviewBinding.inflate(layoutInflater) }
    private val sharePrefs: SharePrefs by inject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupPDF()
    }

    private fun setupPDF() {
        setIsLoading(true)
        // url is null when no language is stored, and any language other than "ky" selects the
        // default manual.
        val url = sharePrefs.lang?.let {
            if (it == "ky") MANUAL_URL_KY else MANUAL_URL
        }

        val executor = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())

        // The PDF is downloaded off the main thread and rendered on the main thread
        executor.execute {
            val inputStream = try {
                URL(url).openStream()
            } catch (e: IOException) {
                handler.post {
                    setIsLoading(false)
                    toast(R.string.unexpected_error)
                }
                return@execute
            }
            handler.post {
                binding.pdfView
                    .fromStream(inputStream)
                    .pageFitPolicy(FitPolicy.WIDTH)
                    .fitEachPage(true)
                    .autoSpacing(true)
                    .onRender { setIsLoading(false) }
                    .onError { toast(R.string.unexpected_error) }
                    .load()
            }
        }
        // shutdown lets the one queued task finish and then releases the thread.
        executor.shutdown()
    }
}
