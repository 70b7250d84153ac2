/*
 * Request body naming a code and the packages to connect, with channel defaulting to MYBEELINE.
 */
package kg.beeline.data.models.tariff

class ConnectModel(
	val code: String?,
	val channel: String? = "MYBEELINE",
	val packages: List< ConnectPackage>
) {
}
