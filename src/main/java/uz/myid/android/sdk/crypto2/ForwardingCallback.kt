/*
 * Adapts a MrzRecognizerViewModel to a one-argument function, and values picks the handler. With 0
 * it forwards the config, with 1 it reports it ready, and any other value applies it to the
 * instance directly. The argument must be a FlowConfig or the cast throws ClassCastException; a
 * handler that completes leads to r9.m_2.a being returned.
 */
package uz.myid.android.sdk.crypto2

import uz.myid.android.sdk.envprobe.FlowConfig

/** Passes a [FlowConfig] to one of three view model handlers, chosen by [values]. */
class ForwardingCallback(
    @JvmField val savedScrollPosition: MrzRecognizerViewModel,
    @JvmField val values: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (values) {
            0 -> MrzRecognizerViewModel.forwardDocument(savedScrollPosition, o as FlowConfig)
            1 -> MrzRecognizerViewModel.onDocumentReady(savedScrollPosition, o as FlowConfig)
            else -> {
                val flowConfig = o as FlowConfig
                val step = MrzRecognizerViewModel.stateA + 27
                MrzRecognizerViewModel.stateB = step % 128
                val parity = step % 2
                val viewModel = savedScrollPosition
                if (parity == 0) {
                    viewModel.applyConfig(flowConfig)
                    val unused = 92 / 0
                } else {
                    viewModel.applyConfig(flowConfig)
                }
                return r9.m_2.a
            }
        }
        return r9.m_2.a
    }
}
