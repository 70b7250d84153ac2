/*
 * Supplies a default SHA-256 helper: the text's UTF-8 bytes are digested, and each digest byte is
 * passed through String.format and appended to the result.
 */
package uz.myid.android.sdk.decode

import java.security.MessageDigest

public interface Hasher {
    fun sha256Hex(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(text.encodeToByteArray())
        return digest.digest().fold("") { s, b -> s + "".format(b) }
    }
}
