/*
 * Builds a toolbar with a title and a search field that stays hidden until the search button is
 * tapped. That button appears only after setSearchListener, and the toolbar then reports text
 * changes, visibility changes and clearing to that ToolbarListener. Enter or the back button hide
 * the search area again.
 */
package kg.beeline.odp.ui.custom

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import kg.beeline.core.utils.hideKeyboard
import kg.beeline.core.utils.gone
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.odp.R
import kg.beeline.odp.databinding.CustomSearchableToolbarBinding

class SearchableToolbarCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent and attached at once.
     */
    private var binding: CustomSearchableToolbarBinding =
        CustomSearchableToolbarBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ToolbarListener? = null

    init {

        binding.title.setText(R.string.services)

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                listener?.doAfterSearchTextChanged(s)
            }
        })

        // The key action is not checked, so both the down and the up event of Enter run this
        // block. Returning false lets the key continue to other handlers, and the typed text is
        // kept.
        binding.editSearch.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                listener?.onSearchVisibility(View.GONE)
                binding.searchContainer.gone()
            }
            false
        }

        binding.btnSearch.setOnClick {
            listener?.onSearchVisibility(View.VISIBLE)
            binding.searchContainer.visible()
        }

        binding.btnBack.setOnClick {
            context.hideKeyboard()
            listener?.clearSearch()
            // The listener already received clearSearch, and this reset also fires
            // afterTextChanged, so it then gets an empty query.
            binding.editSearch.setText("")
            listener?.onSearchVisibility(View.GONE)
            binding.searchContainer.gone()
        }
    }

    /**
     * The search button stays hidden until a listener is set.
     */
    fun setSearchListener(listener: ToolbarListener) {
        this.listener = listener
        binding.btnSearch.visible()
    }

    fun setSearchHint(hint: String) {
        binding.editSearch.hint = hint
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
