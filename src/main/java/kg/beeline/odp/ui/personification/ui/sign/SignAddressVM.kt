/*
 * Collects the address a user enters on the signing screen and sends it on as one AddressModel.
 * Each text setter keeps the latest string for its field. setRegion also publishes the region
 * through showRegion so the screen can display it. checkFields reports whether the required parts
 * are filled in, and onClick posts the current values, wrapped in an Event, to click.
 */
package kg.beeline.odp.ui.personification.ui.sign

import android.text.Editable
import androidx.lifecycle.MutableLiveData
import common.retrofit.result.Event
import kg.beeline.data.models.personification.AddressModel
import kg.beeline.odp.common.BaseViewModel

class SignAddressVM : BaseViewModel() {

    private var _region: String? = null
    private var _city: String? = null
    private var _street: String? = null
    private var _house: String? = null
    private var _flat: String? = null

    var showRegion = MutableLiveData<String>()

    val click = MutableLiveData<Event<AddressModel>>()

    /**
     * A null Editable clears the field to null, and any text, even empty, is stored as is; the
     * other text setters follow the same rule.
     */
    fun setCity(text: Editable?) {
        text?.let {
            val t = text.toString()
            if (_city != t) {
                _city = t
            }
        } ?: kotlin.run { _city = null }
    }

    /**
     * Unlike the text setters, this one also assigns showRegion.value, and LiveData requires that
     * assignment on the main thread.
     */
    fun setRegion(string: String) {
        _region = string
        showRegion.value = string
    }

    fun setHouse(text: Editable?) {
        text?.let {
            val t = text.toString()
            if (_house != t) {
                _house = t
            }
        } ?: kotlin.run { _house = null }
    }

    fun setFlat(text: Editable?) {
        text?.let {
            val t = text.toString()
            if (_flat != t) {
                _flat = t
            }
        } ?: kotlin.run { _flat = null }
    }

    fun setStreet(text: Editable?) {
        text?.let {
            val t = text.toString()
            if (_street != t) {
                _street = t
            }
        } ?: kotlin.run { _street = null }
    }

    /**
     * Takes the current fields as they are, nulls included; it does not call checkFields.
     */
    fun onClick(){
        click.value = Event(
            AddressModel(
                _region,
                _city,
                _street,
                _house,
                _flat
            )
        )
    }

    /**
     * The flat is optional. For example, region "A", city "B", street "C" and house "" gives
     * false, because the empty house fails isNullOrEmpty.
     */
    fun checkFields(): Boolean {
        if (_city.isNullOrEmpty()) return false
        if (_house.isNullOrEmpty()) return false
        if (_street.isNullOrEmpty()) return false
        if (_region.isNullOrEmpty()) return false
        return true
    }
}
