/*
 * Bound service that hands the QR link stored by the last setQrLink call to callers as the eSIM
 * activation code. Both getActivationCode variants return that link, and the EID is ignored.
 * Before any set, callers receive the field's initial value.
 */
package kg.beeline.odp.ui.registration.esim

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.service.euicc.ICarrierEuiccProvisioningService
import android.service.euicc.IGetActivationCodeCallback

class CarrierEuiccProvisioningService : Service() {

    private var qrLink = ""

    private val binder = object : ICarrierEuiccProvisioningService.Stub() {
        override fun setQrLink(qrLink: String) {
            this@CarrierEuiccProvisioningService.qrLink = qrLink
        }

        override fun getActivationCode(callback: IGetActivationCodeCallback?) {
            callback?.onSuccess(qrLink)
        }

        override fun getActivationCodeForEid(eid: String?, callback: IGetActivationCodeCallback?) {
            callback?.onSuccess(qrLink)
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }
}
