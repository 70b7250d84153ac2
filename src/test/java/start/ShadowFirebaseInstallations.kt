// Stand-in for Firebase Installations' token under Robolectric: the real one asks Google's servers (or, with the app's local options, refuses at once).
package start

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.FirebaseInstallationsException
import com.google.firebase.installations.InstallationTokenResult
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** No installations service on this machine: the token task fails, as it does offline. */
@Implements(FirebaseInstallations::class, isInAndroidSdk = false)
class ShadowFirebaseInstallations {

    @Implementation
    fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> = Tasks.forException(
        FirebaseInstallationsException("No installations service", FirebaseInstallationsException.Status.UNAVAILABLE)
    )
}
