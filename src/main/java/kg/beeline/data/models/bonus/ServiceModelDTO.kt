/*
 * Pairs a code with a channel and a service list, both defaulted when omitted.
 */
package kg.beeline.data.models.bonus

data class ServiceModelDTO(val code: String, val channel: String = "MYBEELINE", val service: List<String> = emptyList())
