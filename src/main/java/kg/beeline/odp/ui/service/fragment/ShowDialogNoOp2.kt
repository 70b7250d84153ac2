package kg.beeline.odp.ui.service.fragment

/**
 * Empty callback singleton that does nothing when invoked.
 */
object ShowDialogNoOp2 : () -> Unit {
    override fun invoke() {
    }
}
