/*
 * Shows the signed-out entry screen, with buttons to open login, to start the personification
 * activity for ordering or recovering a SIM, and to switch between Russian and Kyrgyz. The view
 * model is shared with the hosting activity. On view creation the fragment may jump straight to
 * login, then wires the buttons and highlights the language stored under "initial_lang",
 * defaulting to RU. Picking a language restyles both toggles, applies the locale and recreates the
 * activity, so the whole screen is rebuilt.
 */
package kg.beeline.odp.ui.auth.fragment

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import java.util.Locale
import kg.beeline.core.utils.LocaleUtil
import kg.beeline.core.utils.color
import kg.beeline.core.utils.setOnClick
import kg.beeline.data.models.LanguagesEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentAuthorizationBinding
import kg.beeline.odp.ui.auth.AuthorizationVM
import kg.beeline.odp.ui.auth.base.BaseAuthFragment
import kg.beeline.odp.ui.personification.PersonificationMain
import kg.beeline.odp.ui.personification.utils.PersonificationType
import kg.beeline.odp.utils.MyAnalyticsImpl
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class AuthorizationFragment :
    BaseAuthFragment<AuthorizationVM, FragmentAuthorizationBinding>() {

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAuthorizationBinding {
        return FragmentAuthorizationBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it gets one
     * shared instance.
     */
    override val vm: AuthorizationVM by activityViewModel()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first click or
     * setup call creates it.
     */
    private val analytics: MyAnalyticsImpl by lazy {
        MyAnalyticsImpl.getInstance(requireContext())
    }
    private val prefs: SharedPreferences by lazy {
        requireContext().getSharedPreferences("prefs", Context.MODE_PRIVATE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The jump to login comes before setupViews, and the buttons are still wired on this
        // fragment's binding afterwards.
        if (isAddAccount()) {
            findNavController().navigate(AuthorizationFragmentDirections.toLogin())
        }
        setupViews()
    }

    private fun setupViews() = with(binding) {
        btnLogin.setOnClick {
            findNavController().navigate(AuthorizationFragmentDirections.toLogin())
        }
        btnOrder.setOnClick {
            // Only the order path logs an analytics event; the recover path below starts the same
            // activity without one.
            analytics.logEvent("view_personification")

            startActivity(
                Intent(
                    requireContext(),
                    PersonificationMain::class.java
                ).apply {
                    putExtra("personification_type", PersonificationType.OrderSim)
                }
            )
        }

        btnRu.setOnClick {
            onLangSelected(LanguagesEnum.RU)
        }
        btnKy.setOnClick {
            onLangSelected(LanguagesEnum.KY)
        }

        recoverSim.setOnClick {
            startActivity(
                Intent(
                    requireContext(),
                    PersonificationMain::class.java
                ).apply {
                    putExtra("personification_type", PersonificationType.RecoverSim)
                }
            )
        }

        // The RU default keeps the result non-null when the key is absent, which the !! relies on.
        // This reads the saved preference, not the current locale, and nothing in this class
        // writes it.
        prefs.getString("initial_lang", LanguagesEnum.RU.lang)
            .let { LanguagesEnum.getLang(it!!) }
            .let(::setupLanguageStates)

    }

    private fun onLangSelected(lang: LanguagesEnum) {
        setupLanguageStates(lang)
        setupLang(lang)
    }

    private fun setupLanguageStates(language: LanguagesEnum) {
        // Exactly one toggle is active at a time; any other language leaves both buttons as they
        // were.
        when (language) {
            LanguagesEnum.RU -> {
                setActiveState(binding.btnRu)
                setInactiveState(binding.btnKy)
            }

            LanguagesEnum.KY -> {
                setActiveState(binding.btnKy)
                setInactiveState(binding.btnRu)
            }

            else -> return
        }
    }

    private fun setInactiveState(textView: TextView) {
        textView.setTextColor(requireContext().color(R.color.textColorSecondary))
        textView.setBackgroundResource(R.color.transparent)
    }

    private fun setActiveState(textView: TextView) {
        textView.setTextColor(requireContext().color(R.color.textColorPrimary))
        textView.setBackgroundResource(R.drawable.lang_swith_item_selected)
    }

    private fun setupLang(lang: LanguagesEnum) {
        val configuration = requireActivity().applicationContext.resources.configuration
        // This changes the application's shared configuration object in place.
        configuration.setLocale(Locale(lang.lang))
        requireActivity().createConfigurationContext(configuration)
        LocaleUtil.updateLocale(requireContext(), lang.lang)

        // Recreating destroys and rebuilds the activity, so strings reload in the new locale and
        // this fragment runs onViewCreated again.
        requireActivity().recreate()
    }
}
