/*
 * An abstract base that wraps one delegate in the wrapped field and implements SessionFactory and
 * ContextProvider. Each constructor decides what is stored: any object, an Operation, a
 * ServiceHost that first goes through ModuleRegistrar.requirePresent, or the CodecCapabilities a
 * MediaCodecInfo reports for a mime type. The concrete methods cast wrapped back to the type they
 * need. release() therefore requires a ServiceHost and isVisible() requires an Operation, and any
 * other content makes the cast throw. The five interface getters throw unless a subclass overrides
 * them, and the abstract methods are left entirely to subclasses.
 */
package app.media

import android.content.Context
import android.media.MediaCodecInfo
import app.backend.Backend
import app.capture.BitMixer
import app.codec.CodecInfoException
import app.crypto.CryptoDetails
import app.flags.CaptureRequestContext
import app.flags.ContextProvider
import app.flags.FormatSource
import app.flags.InitializationTask
import app.flags.ServiceHost
import app.layout.InsetsValue
import app.layout.Template
import app.registry.ModuleRegistrar
import app.source.SourceHandle
import app.transition.Operation
import app.transition.OperationState
import java.security.GeneralSecurityException
import java.util.Collections

abstract class DelegatingBase : SessionFactory, ContextProvider {
    /**
     * Returns the shared immutable empty map, so callers cannot add entries to it.
     */
    open fun getEmptyMap(): Map<*, *> {
        return Collections.emptyMap<Any?, Any?>()
    }

    /**
     * Stays null after the no-argument constructor, so release() or isVisible() would then fail on
     * their casts.
     */
    @JvmField
    var wrapped: Any? = null

    constructor()

    /**
     * Kotlin overload resolution sends Operation and ServiceHost arguments to their more specific
     * constructors, so only other types land here.
     */
    constructor(delegate: Any?) {
        this.wrapped = delegate
    }

    constructor(operation: Operation) {
        this.wrapped = operation
    }

    constructor(delegate: ServiceHost) {
        // The host is checked by ModuleRegistrar.requirePresent before it is stored.
        ModuleRegistrar.requirePresent(delegate)
        this.wrapped = delegate
    }

    constructor(mediaCodecInfo: MediaCodecInfo, mime: String) {
        try {
            // Only the capabilities for this mime are kept, not the MediaCodecInfo itself.
            this.wrapped = mediaCodecInfo.getCapabilitiesForType(mime)
        } catch (e: RuntimeException) {
            // Rethrows with the mime appended to the message and the original exception as cause.
            throw CodecInfoException(BitMixer.concat("Unable to get CodecCapabilities for mime: ", mime), e)
        }
    }

    open fun release() {
        // Reads the host's initialization task and checks it through ServiceHost.checkInitialized
        // before releasing it.
        val session = (wrapped as ServiceHost).initializationTask
        ServiceHost.checkInitialized(session)
        session.release()
    }

    /**
     * Throws unconditionally; a subclass must override this to use it as a source.
     */
    override fun getSource(): SourceHandle {
        throw NullPointerException()
    }

    override fun getFormat(): FormatSource {
        throw NullPointerException()
    }

    override fun getCryptoInfo(): CryptoDetails {
        throw NullPointerException()
    }

    override fun getPendingTask(): InitializationTask {
        throw NullPointerException()
    }

    override fun getContext(): Context {
        throw NullPointerException()
    }

    abstract fun setTimestamp(i: Int, j: Long)

    abstract fun setItems(list: ArrayList<*>)

    @Throws(GeneralSecurityException::class)
    abstract fun setKeyset(item: com.google.crypto.tink.shaded.protobuf.a_2?)

    abstract fun transform(input: com.google.crypto.tink.shaded.protobuf.a_2): com.google.crypto.tink.shaded.protobuf.a_2?

    abstract fun getMetadata(): StreamMetadata?

    abstract fun createBackend(context: Context): Backend?

    abstract fun onPrepare(template: Template)

    abstract fun onDetach(template: Template)

    abstract fun applyWindowInsets(insets: InsetsValue, list: List<*>): InsetsValue?

    abstract fun adjustPadding(event: Template, info: CaptureRequestContext): CaptureRequestContext?

    @Throws(com.google.crypto.tink.shaded.protobuf.G_2::class)
    abstract fun parseFrom(input: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2?

    // True unless the state changes between the view's current state and the final state with one of them visible.
    open fun isVisible(): Boolean {
        val fragment = wrapped as Operation
        val view = fragment.fragment.view
        val lifecycleWatcher = view?.let { OperationState.fromView(it) }
        val layoutParams = fragment.finalState
        // For example, with no view the current state is null: the result is true for any final
        // state except VISIBLE, and false when the final state is VISIBLE.
        return lifecycleWatcher == layoutParams || (lifecycleWatcher != OperationState.VISIBLE && layoutParams != OperationState.VISIBLE)
    }
}
