package kg.beeline.odp.ui.tariff.details.superpowers.adapter

/**
 * Reports a power's switch toggle with the row index from its last bind.
 */
interface OnPowerSwitchChangeListener {
    fun onSwitchChange(isActive: Boolean, position: Int)
}
