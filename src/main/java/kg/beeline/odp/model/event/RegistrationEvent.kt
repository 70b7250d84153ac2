/*
 * Declares the closed set of registration-flow events, each a CoreEvent, covering document-side
 * and face steps, request and SIM recovery outcomes, SDK results and agreement screens. Because
 * the class is sealed, a when over RegistrationEvent can be exhaustive without an else branch; the
 * types hold payloads only and carry no behaviour.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.models.Responses
import kg.beeline.data.models.personification.UserAgreement
import uz.myid.beelinekg.sdk.capture.BeelineResult
import uz.myid.beelinekg.sdk.capture.model.BeelineEntryMode

sealed class RegistrationEvent : CoreEvent {
    data object IDFrontSideRecognitionSuccess : RegistrationEvent()
    data object IDBackSideRecognitionSuccess : RegistrationEvent()
    data object FaceProcessSuccess : RegistrationEvent()
    object GRSRequestFailure : RegistrationEvent()
    /**
     * Payload events are plain classes rather than data classes, so two instances with equal
     * payloads are not equal to each other.
     */
    class GRSRequestSuccessful(val grsResult: Responses): RegistrationEvent()

    object SimRecoveryFailure : RegistrationEvent()
    object SimRecoverySuccess : RegistrationEvent()
    class RegistrationSuccess(val esimUniqueCode: String?) : RegistrationEvent()
    class OnGetSKDResult(val data: BeelineResult) : RegistrationEvent()
    class OnGetSKDFailure(val msg: String) : RegistrationEvent()
    class StartSDKInfocom(val docType: BeelineEntryMode) : RegistrationEvent()
    class ShowOffer(val userAgreement: UserAgreement) : RegistrationEvent()
    class ShowAgreement(val userAgreement: UserAgreement) : RegistrationEvent()
    class ShowStandartAgreement(val userAgreement: UserAgreement) : RegistrationEvent()

    data object UnexpectedError : RegistrationEvent()
}
