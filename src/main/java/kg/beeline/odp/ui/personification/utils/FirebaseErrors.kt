package kg.beeline.odp.ui.personification.utils

/**
 * Words in an error of the cloud annotation that mean the anonymous sign-in has to be done again.
 */
val firebaseErrors = FirebaseErrorWords(listOf("UNAUTHENTICATED", "PERMISSION_DENIED", "not signed in"))

class FirebaseErrorWords(private val words: List<String>) {
    fun containsWord(message: String) = words.any { message.contains(it, ignoreCase = true) }
}
