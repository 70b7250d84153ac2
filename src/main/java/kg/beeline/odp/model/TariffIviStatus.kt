/*
 * Three states: tariff not active, service not active, or service active.
 */
package kg.beeline.odp.model

enum class TariffIviStatus {
    TARIFFNOTACTIVE,
    SERVICENOTACTIVE,
    SERVICEACTIVE
}
