/*
 * Builds the About screen: the app version text, a share action, a custom toolbar, and links to
 * the public offer and the privacy policy. The links come from MoreVM, so they only become
 * clickable after the view model publishes agreementContent. Each user action also logs an
 * analytics event through a lazily created analytics helper.
 */
package kg.beeline.odp.ui.more.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import kg.beeline.core.ui.activity.BaseActivity
import kg.beeline.core.utils.openUrlInBrowser
import kg.beeline.core.utils.setOnClick
import kg.beeline.odp.R
import kg.beeline.odp.databinding.AcAboutBinding
import kg.beeline.odp.ui.more.MoreVM
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutActivity : BaseActivity<MoreVM, AcAboutBinding>() {

    override val vm: MoreVM by viewModel()
    /**
     * The getter inflates a new binding each time it is read, so every access returns a fresh
     * instance.
     */
    override val viewBinding: AcAboutBinding
        get() = AcAboutBinding.inflate(layoutInflater)

    private val analytics by lazy { MyAnalyticsImpl(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The agreement fetch and its observer are started before the views are set up.
        subscribeToLiveData()
        setupViews()
    }

    private fun setupViews() {
        val titlePage = getString(R.string.about_app)

        configureToolbar(titlePage)
        analytics.logEvent("about")
        // The version name and the build number are fixed strings passed into the formatted
        // resource.
        binding.textVersion.text =
            getString(R.string.app_version, "3.75", "200300328")

        binding.layoutShare.setOnClick {
            analytics.logEvent("share_app")
            // Opens the system chooser with the download link as plain text.
            ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("Поделиться ссылкой")
                .setText("https://app-share.example/download")
                .startChooser()
        }
    }

    private fun subscribeToLiveData() {
        // Starts the fetch first; the observer then receives the result once it arrives.
        vm.fetchOfferPrivacyPolicies()
        // Each time the data is published, the click listeners are replaced, so they always open
        // the latest links; until then, these rows have no handlers set here.
        vm.agreementContent.observe(this) { texts ->
            binding.layoutOffer.setOnClick {
                analytics.logEvent("view_public_offer", "page", "about")
                openUrlInBrowser(texts.offerLink)
            }
            binding.layoutPrivacy.setOnClick {
                analytics.logEvent("view_privacy_offer")
                openUrlInBrowser(
                    texts.privacyPolicyLink
                )
            }
        }
    }

    private fun configureToolbar(title: String) {
        // The toolbar views are found by ID in the current content view.
        val backButton = findViewById<ImageView>(R.id.app_bar_image_back)
        findViewById<TextView>(R.id.app_bar_title).text = title

        backButton.setOnClick {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }
}
