/*
 * Decides whether an incoming link is a payment QR link and, if so, opens BalancePay1 with the
 * full link string in the "qr_code_link" extra. It returns true only when that activity was
 * started.
 */
package kg.beeline.odp.utils.balance

import android.content.Context
import android.content.Intent
import android.net.Uri

import kg.beeline.odp.ui.balance.BalancePay1

object DeepLinkUtil {

    fun processDeepLink(deepLink: Uri, context: Context): Boolean {
        // For the fixed stage host, the path must be non-null (a null path throws), and any path
        // starting with "/" is accepted. For other hosts, any "#" anywhere in the link is enough.
        if (deepLink.host == "pay-stage.example") {
            if (deepLink.path!!.startsWith("/")) {
                return processNewQrV2(deepLink.toString(), context)
            }
        } else if (deepLink.toString().contains("#")) {
            return processNewQrV2(deepLink.toString(), context)
        }


        return false
    }

    private fun processNewQrV2(link: String, context: Context): Boolean {
        val intent = Intent(context, BalancePay1::class.java)
        intent.putExtra("qr_code_link", link)
        context.startActivity(intent)
        return true
    }
}
