/*
 * An action that does nothing when invoked, for callers that need a callback.
 */
package kg.beeline.odp.ui.tariff.details.fragment

internal object NoOpDialogAction2 : () -> Unit {
    override fun invoke() {
    }
}
