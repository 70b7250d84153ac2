/*
 * Callbacks for entered PIN text, finished PIN text and fingerprint clicks.
 */
package kg.beeline.odp.ui.pin

interface PinKeyboarListener {
    fun onPinEnter(text: String)
    fun onPinFinish(text: String)
    fun onFingerPrintClick()
}
