/*
 * Core events of the sign-in flow: a number was received, the one-time code was sent, or sending
 * failed with a status code. Authorization can succeed, or fail with a ServerException. A user can
 * also be looked up by number.
 */
package kg.beeline.odp.model.event

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.user.UserModel

sealed class AuthorizationEvent : CoreEvent {
    class MsisdnReceived(val msisdn: String) : AuthorizationEvent()
    object OtpSent : AuthorizationEvent()
    class OtpSentFail(val statusCode: Int) : AuthorizationEvent()
    class AuthFail(val throwable: ServerException) : AuthorizationEvent()
    object AuthSuccess : AuthorizationEvent()
    /**
     * userByMsisdn is nullable, so receivers must also handle a lookup that yields no user.
     */
    class GetUserByMsisdnFromDb(val userByMsisdn: UserModel?) : AuthorizationEvent()
}
