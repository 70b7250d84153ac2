/*
 * Supplies a fresh BodyBlockAdapter on every call, acting as a no-argument factory function.
 */
package kg.beeline.odp.ui.home.fragment

import kg.beeline.odp.adapters.BodyBlockAdapter

object BodyBlockAdapterFactory: () -> BodyBlockAdapter {
    override fun invoke(): BodyBlockAdapter {
        return BodyBlockAdapter()
    }

}
