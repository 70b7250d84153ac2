/*
 * Declares two parameterless click callbacks that any implementer must handle.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

interface ConnectedBusinessBonusListener {
    fun onYandexAccountNotAssignedClick()
    fun onYandexNotEnabledClick()
}
