/*
 * Function object that forwards each nullable CoreEvent, null included, to the fragment's
 * handleEvents.
 */
package kg.beeline.odp.ui.service.fragment

import kg.beeline.core.model.event.CoreEvent

class HandleEventsReference(private val receiver: ServiceDetailsFragment) : (CoreEvent?) -> Unit {
    override fun invoke(p1: CoreEvent?) {
        receiver.handleEvents(p1)
    }
}
