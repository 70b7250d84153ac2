/*
 * Two CoreEvents: a deletion signal, and a contract result whose URI may be null.
 */
package kg.beeline.odp.model.event

import android.net.Uri
import kg.beeline.core.model.event.CoreEvent

sealed class MoreEvent : CoreEvent {
    object UserSuccessfullyDeleted : MoreEvent()
    class OnFetchPDFContract(val pdfUri: Uri?) : MoreEvent()
}
