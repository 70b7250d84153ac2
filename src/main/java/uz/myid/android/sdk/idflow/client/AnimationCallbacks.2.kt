package uz.myid.android.sdk.idflow.client

import android.animation.Animator
import java.nio.ByteBuffer

class AnimationCallbacks : Animator.AnimatorListener {
    companion object {
        @JvmField
        var table: CharArray? = null

        @JvmField
        var key: Long = 0L

        // Unpacks the character table from its ISO-8859-1 encoded form and sets its key.
        @JvmStatic
        fun initTable() {
            try {
                val chars = CharArray(2156)
                ByteBuffer.wrap(""
                        .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 2156)
                table = chars
                key = 1226002152810319801L
            } catch (undeclared: Throwable) {
                throw rethrow<RuntimeException>(undeclared)
            }
        }
    }
}
