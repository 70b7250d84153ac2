package kg.beeline.data.models.bilim

/**
 * The id the server gives an uploaded document image.
 */
data class ImageResponse(
    val id: String
)
