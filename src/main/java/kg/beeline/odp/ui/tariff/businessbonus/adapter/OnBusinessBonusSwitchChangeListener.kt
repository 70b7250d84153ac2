/*
 * Callback carrying a switch's new state and the position its row was bound at.
 */
package kg.beeline.odp.ui.tariff.businessbonus.adapter

interface OnBusinessBonusSwitchChangeListener {
    fun onSwitchChange(isActive: Boolean, position: Int)
}
