/*
 * JsonException subtype for encoding failures that carries only a message.
 */
package json

internal class JsonEncodingException(
    message: String,
) : JsonException(message)
