/*
 * Wraps a contract number string in a value type that compares by content.
 */
package kg.beeline.data.models.registration

data class ContractNumber(val number: String)
