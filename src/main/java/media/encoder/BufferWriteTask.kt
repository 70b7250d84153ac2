package media.encoder

import android.media.MediaCodec
import app.capture.DispatchHolder
import app.bridge.CheckUtils
import codec.Encoder
import codec.EncoderBufferInfo
import codec.EncoderException
import codec.EncoderHandle
import java.nio.ByteBuffer

/**
 * Writes a buffer, with its timing information, to the encoder held by [sink].
 */
class BufferWriteTask(
    private val sink: DispatchHolder, private val trackIndex: Int, private val buffer: ByteBuffer,
    private val bufferInfo: MediaCodec.BufferInfo,
) : Function0<Unit> {

    override fun invoke() {
        // A null target fails with NullPointerException and a target of another type with
        // ClassCastException, both before the open check.
        val encoderWrapper = sink.target as EncoderHandle?
        CheckUtils.checkOpen(encoderWrapper!!.isOpen)

        try {
            val encoderImpl = encoderWrapper.encoder as Encoder
            encoderImpl.writeSampleData(
                trackIndex,
                buffer,
                EncoderBufferInfo(
                    bufferInfo.presentationTimeUs,
                    bufferInfo.size,
                    bufferFlagToMediaFlag(bufferInfo.flags),
                ),
            )
        } catch (e: EncoderException) {
            // Callers see encoder failures as RuntimeException with the EncoderException as cause.
            throw RuntimeException(e)
        }
    }

    companion object {
        /** Check whether the `mediaCodecFlag` is in the `mediaCodec`.  */
        private fun hasFlagSet(mediaCodecFlag: Int, mediaCodec: Int): Boolean {
            // True only when every bit of the flag is also set in the value; infix and binds
            // tighter than ==.
            return mediaCodecFlag == mediaCodec and mediaCodecFlag
        }

        /** Conversion from [MediaCodec.BufferInfo] flags to [Encoder] flags.  */
        private fun bufferFlagToMediaFlag(bufferFlag: Int): Int {
            // Only the key-frame and end-of-stream bits carry over; flags 3 (key frame plus codec
            // config) become 1.
            var mediaFlag = 0
            if (hasFlagSet(MediaCodec.BUFFER_FLAG_KEY_FRAME, bufferFlag)) {
                // Key frame flag of the encoder.
                mediaFlag = mediaFlag or 1
            }
            if (hasFlagSet(MediaCodec.BUFFER_FLAG_END_OF_STREAM, bufferFlag)) {
                // End of stream flag of the encoder.
                mediaFlag = mediaFlag or 4
            }

            return mediaFlag
        }
    }
}
