/*
 * Internal JsonException subtype that adds nothing beyond its forwarded message.
 */
package json

internal class JsonStringException(
    message: String,
) : JsonException(message)
