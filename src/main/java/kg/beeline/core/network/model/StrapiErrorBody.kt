/*
 * Error body with required status and name; message and details are optional.
 */
package kg.beeline.core.network.model

class StrapiErrorBody(
    val status: Int,
    val name: String,
    val message: String? = null,
    val details: Any? = null
)
