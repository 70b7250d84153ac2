/*
 * Shows a PDF, whose Uri is passed in through an Intent extra, in a PDF view fitted to the screen
 * width. The start helper puts the Uri under the "pdfUri" key, and the activity reads it back from
 * that same key. A loading indicator stays on from onCreate until the first page renders or
 * loading fails.
 */
package kg.beeline.odp.ui.more.pers_contract

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.github.barteksc.pdfviewer.util.FitPolicy
import kg.beeline.core.ui.activity.CoreActivity
import kg.beeline.core.utils.toast
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ManualActivityWebviewBinding

class PersonificationContractActivity : CoreActivity() {

    private val binding by lazy { ManualActivityWebviewBinding.inflate(layoutInflater) }

    /**
     * Read lazily from the intent the first time the view is set up, and null if the extra is
     * missing.
     */
    private val pdfUri by lazy {
        // From API 33 on, the typed overload is used in place of the older untyped getter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("pdfUri", Uri::class.java)
        } else {
            // The safe cast gives null, not a crash, when the extra holds some other Parcelable.
            intent.getParcelableExtra<Parcelable>("pdfUri") as? Uri
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Cleared in onRender, once the first page is drawn, or in onError if loading fails.
        setIsLoading(true)

        binding.pdfView
            .fromUri(pdfUri)
            .pageFitPolicy(FitPolicy.WIDTH)
            .fitEachPage(true)
            .autoSpacing(true)
            .onRender {
                setIsLoading(false)
            }
            .onError {
                setIsLoading(false)
                // Besides clearing the loader, a generic error message is shown to the user.
                toast(R.string.unexpected_error)
            }
            .load()

    }

    companion object {

        @JvmStatic
        fun start(context: Context, uri: Uri) {
            // The extra key must match the one read in pdfUri.
            val intent = Intent(context, PersonificationContractActivity::class.java).putExtra("pdfUri", uri)
            context.startActivity(intent)
        }
    }
}
