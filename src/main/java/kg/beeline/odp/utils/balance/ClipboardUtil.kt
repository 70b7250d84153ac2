/*
 * Puts plain text on the system clipboard and confirms with a short toast.
 */
package kg.beeline.odp.utils.balance

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import kg.beeline.odp.R

object ClipboardUtil {

    fun copyText(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The fixed label is the clip's description, not part of the pasted text.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", text))
        Toast.makeText(context, R.string.text_copied, Toast.LENGTH_SHORT).show()
    }
}
