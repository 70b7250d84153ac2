package kg.beeline.odp.ui.personification.utils

/**
 * Which job PersonificationMain runs; passed in the "personification_type" extra.
 */
enum class PersonificationType {
    OrderSim,
    Registration,
    RecoverSim
}
