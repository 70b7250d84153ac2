/*
 * A sealed set of event kinds, so a when over Event can list every case without an else branch.
 */
package kg.beeline.core.model.event

import kg.beeline.core.network.model.ServerException

sealed class Event : CoreEvent {

    class Loading(val isLoading: Boolean) : Event()

    /**
     * isError defaults to false, the opposite of the ToastMessage default.
     */
    class NotificationRes(val messageRes: Int, val isError: Boolean = false) : Event()

    class Notification(val message: String) : Event()

    class NotificationError(val throwable: ServerException) : Event()

    /**
     * A singleton object, since it carries no data.
     */
    object NoSuchElement : Event()
}
