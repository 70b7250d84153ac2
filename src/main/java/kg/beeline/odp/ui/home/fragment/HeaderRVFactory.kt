/*
 * Creates a new HeaderRV on every call, for use as a factory function.
 */
package kg.beeline.odp.ui.home.fragment

import kg.beeline.odp.ui.home.fragment.adapter.HeaderRV

object HeaderRVFactory: () -> HeaderRV {
    override fun invoke(): HeaderRV {
        return HeaderRV()
    }

}
