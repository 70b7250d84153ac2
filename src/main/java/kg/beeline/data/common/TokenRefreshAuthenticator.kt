/*
 * Runs in OkHttp's 401 callback and takes one of three paths: give up, reuse a token another
 * thread already stored, or refresh and save.
 */
package kg.beeline.data.common

import kg.beeline.data.api.TokenService
import kg.beeline.data.repo.UserDataSourceImpl
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * On a 401 it trades the current user's refresh token for new tokens and repeats the request;
 * when that fails (or was already tried) the user is signed out and sent to sign-in.
 */
class TokenRefreshAuthenticator(
    private val userDataSource: UserDataSourceImpl,
    private val tokenService: TokenService
) : Authenticator {

    /**
     * synchronized makes concurrent 401s take turns, so one refresh runs while the others later
     * find its new token. runBlocking lets the data source be called from OkHttp's blocking
     * callback.
     */
    override fun authenticate(route: Route?, response: Response): Request? = synchronized(this) { runBlocking {
        val user = userDataSource.fetchUser()
        // priorResponse is set when this reply already follows a retry, so a second 401 signs the
        // user out instead of looping.
        if (response.priorResponse != null || user.refresh_token.isEmpty()) {
            return@runBlocking userDataSource.logoutAndNavigateToAuthorization()
        }
        val sentAuthorization = response.request.header("Authorization")
        // Example: a request sent with Bearer A while B is stored is retried with Bearer B, and no
        // refresh is made.
        if (user.access_token.isNotEmpty() && sentAuthorization != "Bearer ${user.access_token}") {
            return@runBlocking response.request.newBuilder()
                .header("Authorization", "Bearer ${user.access_token}")
                .build()
        }
        // execute blocks. A non-2xx reply gives a null body, and a thrown error is caught; both
        // lead to sign-out.
        val refreshed = try {
            tokenService.refreshToken(user.refresh_token).execute().body()
        } catch (e: Exception) {
            null
        } ?: return@runBlocking userDataSource.logoutAndNavigateToAuthorization()
        userDataSource.insertUser(
            user.copy(
                access_token = refreshed.access_token,
                refresh_token = refreshed.refresh_token,
                expires_in = refreshed.expires_in,
                isCurrent = true
            )
        )
        response.request.newBuilder()
            .header("Authorization", "Bearer ${refreshed.access_token}")
            .build()
    } }
}
