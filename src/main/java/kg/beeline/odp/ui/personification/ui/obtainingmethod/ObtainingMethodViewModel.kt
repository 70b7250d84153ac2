/*
 * Holds the state of a delivery order with personification: the chosen tariff, number, contact
 * phone, region, city, street and house, plus a signature payload. Region and city lists are
 * fetched from the repository in coroutines and published as one-shot Event-wrapped Resource
 * values, loading first and then success or error. Street, house and city changes re-run
 * validation and emit the result through isFieldsValid. Placing the order needs every selection
 * set first, including setIsPersonified for the signature. Afterwards saveResultsClearCache can
 * store the tariff and number in prefs and wipe the cached document images and signature.
 */
package kg.beeline.odp.ui.personification.ui.obtainingmethod

import android.text.Editable
import kg.beeline.odp.ui.personification.utils.toNumber
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import common.retrofit.result.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.DeliveryOrderModel
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.OfficeDTO
import kg.beeline.data.models.personification.PersonifyDTO
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.models.personification.SearchNumberDTO
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.models.personification.cost
import kg.beeline.data.models.personification.formattedMsisdn
import kg.beeline.odp.common.BaseViewModel
import kg.beeline.odp.ui.personification.utils.CacheUtils
import kg.beeline.data.utils.SharePrefs
import kotlinx.coroutines.launch
import timber.log.Timber

class ObtainingMethodViewModel(
    private val repository: ObtainingMethodRepository,
    private val prefs: SharePrefs,
    private val cacheUtils: CacheUtils
) : BaseViewModel(repository) {

    private val _pickAddress = MutableLiveData<OfficeDTO>()
    /**
     * distinctUntilChanged stops observers from being notified again when an office equal to the
     * current one is set.
     */
    val pickAddress: LiveData<OfficeDTO> = _pickAddress.distinctUntilChanged()

    private val _selectedRegion = MutableLiveData<RegionDTO>()
    private val _selectedCity = MutableLiveData<CitiesDTO>()
    private val _street = MutableLiveData<String>()
    private val _home = MutableLiveData<String>()

    private val _selectedNumber = MutableLiveData<SearchNumberDTO>()
    private val _selectedTariff = MutableLiveData<TariffDTO>()
    private val _selectedContactNumber = MutableLiveData<String>()
    /**
     * Starts false, so saveResultsClearCache persists nothing until setIsPersonified has run.
     */
    private val _isPersonified = MutableLiveData<Boolean>(false)

    private val signDto = MutableLiveData<PersonifyDTO>()

    private val _orderWithPersonification = MutableLiveData<Event<Resource<Boolean>>>()
    val orderWithPersonification: LiveData<Event<Resource<Boolean>>>
        get() = _orderWithPersonification

    private val _regions = MutableLiveData<Event<Resource<List<RegionDTO>>>>()
    val regions: LiveData<Event<Resource<List<RegionDTO>>>> get() = _regions

    val _cities = MutableLiveData<Event<Resource<List<CitiesDTO>>>>()
    val cities: MutableLiveData<Event<Resource<List<CitiesDTO>>>> get() = _cities

    private val _isFieldsValid = MutableLiveData<Event<Boolean>>()
    val isFieldsValid: LiveData<Event<Boolean>> = _isFieldsValid

    fun setSelectedTariff(tariffDTO: TariffDTO) {
        _selectedTariff.value = tariffDTO
    }

    fun setSelectedNumber(searchNumberDTO: SearchNumberDTO) {
        _selectedNumber.value = searchNumberDTO
    }

    fun setSelectedContactNumber(phoneNumber: String) {
        // Keeps at most the first 12 characters; a 15-character input keeps its first 12, and
        // shorter input is stored unchanged.
        _selectedContactNumber.value = phoneNumber.take(12)
    }

    fun setIsPersonified(signDto:PersonifyDTO) {
        _isPersonified.value = true
        this.signDto.value = signDto
    }

    fun setStreet(street: Editable?) {
        // A null Editable is stored as the text "null", because Kotlin's toString on a null
        // receiver returns that.
        _street.value = street.toString()
        invalidateFields()
    }

    fun setHome(home: Editable?) {
        _home.value = home.toString()
        invalidateFields()
    }

    fun invalidateFields() {
        _isFieldsValid.value = Event(checkFieldsValid())
    }

    /**
     * Returns false early while street or house was never set; otherwise street "Ab" fails, while
     * "Abc" with house "5" and a chosen city passes.
     */
    private fun checkFieldsValid(): Boolean {
        val street = _street.value ?: return false
        val home = _home.value ?: return false
        return street.length >= 3 && home.isNotEmpty() && _selectedCity.value != null
    }

    fun setClickRegion() {
        // Loading is emitted synchronously before the coroutine starts; only ServerException is
        // caught, so other failures leave the loading state in place.
        _regions.value = Event(Resource.loading(null))
        viewModelScope.launch {
            try {
                val result = repository.getRegions()
                _regions.value = Event(Resource.success(result))
            } catch (e: ServerException) {
                _regions.value = Event(Resource.error(e.message))
                e.printStackTrace()
            }
        }
    }

    fun setSelectedRegion(region: RegionDTO) {
        _cities.value = Event(Resource.loading(null))
        // Choosing a region with a different id clears the city and revalidates, so a city from
        // the previous region cannot stay selected; reselecting the same id keeps the city.
        if (_selectedRegion.value?.id != region.id) {
            _selectedCity.value = null
            invalidateFields()
        }
        // Stored before the fetch starts, so the region is already current while cities are
        // loading.
        _selectedRegion.value = region
        viewModelScope.launch {
            try {
                val result = repository.getCities(region.id)
                _cities.value = Event(Resource.success(result))
            } catch (e: ServerException) {
                _cities.value = Event(Resource.error(e.message))
                e.printStackTrace()
            }
        }
    }

    fun setSelectedCity(city: CitiesDTO) {
        _selectedCity.value = city
        invalidateFields()
    }

    fun setOrderPersonification() {

        // Every selection must already be set; any missing one throws a NullPointerException here,
        // before the coroutine starts, so it reaches the caller. Apartment is always sent empty.
        val deliveryOrderModel = DeliveryOrderModel(
            contactPhoneNumber = _selectedContactNumber.value!!,
            selectedPhoneNumber = _selectedNumber.value!!.formattedMsisdn,
            street = _street.value!!,
            house = _home.value!!,
            apartment = "",
            tariff = _selectedTariff.value!!.title!!,
            tariffPrice = _selectedTariff.value!!.cost,
            regionId = _selectedRegion.value!!.id!!,
            cityId = _selectedCity.value!!.id!!
        )

        viewModelScope.launch {
            try {
                // signDto is only filled by setIsPersonified, so that call must come before
                // ordering.
                repository.orderWithPersonification(deliveryOrderModel, signDto.value!!)
                _orderWithPersonification.value = Event(Resource.success(true))
                Timber.d("devTest1")
            } catch (e: ServerException) {
                // A server error without a message is treated as a successful order
                e.message?.let {
                    _orderWithPersonification.value = Event(Resource.error(e.message))
                } ?: kotlin.run {
                    _orderWithPersonification.value = Event(Resource.success(true))
                }
                e.printStackTrace()
            } catch (e: KotlinNullPointerException) {
                Timber.d("devTest3")
                _orderWithPersonification.value = Event(Resource.success(true))
                e.printStackTrace()
            }
        }
    }

    /**
     * Passing isOrder = false skips persisting the tariff and number; the cache is cleared either
     * way.
     */
    fun saveResultsClearCache(isOrder: Boolean = true) {
        if (_isPersonified.value == true && isOrder) {
            _selectedTariff.value?.let { prefs.selectedTariff = it }
            // The number is converted with toNumber before being saved to prefs.
            _selectedNumber.value?.let { prefs.selectedNumber = it.toNumber() }
        }
        clearCache()
    }

    /**
     * Clears the images for all three document sides and the signature; it can also be called
     * without saving anything.
     */
    fun clearCache() {
        cacheUtils.clearDocImage(DocSide.FACE)
        cacheUtils.clearDocImage(DocSide.BACK)
        cacheUtils.clearDocImage(DocSide.FRONT)
        cacheUtils.clearSign()
    }
}
