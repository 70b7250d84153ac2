package media.stream

/**
 * The record class which represents the result of querying stream spec information.
 */
internal data class StreamSpecQueryResult(
    val streamSpecs: Map<Int, StreamSpec>,
    val maxSupportedFrameRate: Int
)
