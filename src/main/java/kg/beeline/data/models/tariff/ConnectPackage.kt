/*
 * Holds one nullable package code for ConnectModel's packages list.
 */
package kg.beeline.data.models.tariff

class ConnectPackage(
	val code: String?
) {
}
