/*
 * Request body pairing a code with M2M packages; channel defaults to MYBEELINE.
 */
package kg.beeline.data.models

class ConnectM2MBody(
    val channel: String = "MYBEELINE",
    val code: String,
    val packages: List<M2MPackage>
)
