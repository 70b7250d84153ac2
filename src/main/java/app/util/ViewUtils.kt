/*
 * Small view helpers: switching visibility between GONE and VISIBLE, loading a font resource into
 * a TextView, wrapping strings as Editable, and installing a DebouncedClickListener.
 */
package app.util

import android.text.Editable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.res.FontResources
import uz.myid.android.sdk.click.DebouncedClickListener

object ViewUtils {
    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun updateVisibility(view: View, isVisible: Boolean) {
        // Hidden means GONE, so the view also gives up its layout space.
        if (isVisible) show(view) else hide(view)
    }

    @JvmStatic
    fun setTypefaceFromResource(view: TextView, typefaceRes: Int) {
        val context = view.context
        // Restricted contexts cannot load font resources
        view.typeface = if (context.isRestricted) {
            null
        } else {
            FontResources.loadFont(context, typefaceRes, TypedValue(), 0, null, false, false)
        }
    }

    @JvmStatic
    fun toEditable(text: String): Editable {
        // Each call builds a new Editable from the shared factory.
        return Editable.Factory.getInstance().newEditable(text)
    }

    @JvmStatic
    fun setDebouncedClickListener(view: View, onClick: () -> Unit) {
        view.setOnClickListener(DebouncedClickListener(onClick))
    }
}
