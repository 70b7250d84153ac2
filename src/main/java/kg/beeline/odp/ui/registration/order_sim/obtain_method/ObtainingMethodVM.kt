/*
 * Collects a SIM delivery order across several screens and submits it together with passport data.
 * Setters store the tariff, number, contact phone, region, city, street and house in LiveData.
 * Picking a region fetches that region's cities, and editing the street or house re-runs
 * validation into isFieldsValid. Network calls run in viewModelScope, toggle BaseVM's loading flag
 * and report a ServerException through its event stream. setOrderPersonification reads every
 * stored value, so the setters it depends on must be called first. On success it saves the tariff
 * and number to SharePrefs and clears the cached document images and signature.
 */
package kg.beeline.odp.ui.registration.order_sim.obtain_method

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import common.retrofit.result.Event
import kg.beeline.core.model.event.Event.NotificationError
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.network.Resource
import kg.beeline.data.models.personification.CitiesDTO
import kg.beeline.data.models.personification.DeliveryOrderModel
import kg.beeline.data.models.personification.DocSide
import kg.beeline.data.models.personification.Number
import kg.beeline.data.models.personification.OfficeDTO
import kg.beeline.data.models.personification.RegionDTO
import kg.beeline.data.models.personification.TariffDTO
import kg.beeline.data.models.personification.cost
import kg.beeline.data.models.personification.formattedMsisdn
import kg.beeline.data.models.registration.PassportRecognitionResult
import kg.beeline.data.repo.ObtainingMethodRepo
import kg.beeline.data.utils.CacheUtils
import kg.beeline.data.utils.SharePrefs
import kotlin.KotlinNullPointerException
import kotlinx.coroutines.launch

class ObtainingMethodVM(
    private val repository: ObtainingMethodRepo,
    private val prefs: SharePrefs,
    private val cacheUtils: CacheUtils
) : BaseVM() {

    private val _pickAddress = MutableLiveData<OfficeDTO>()
    /**
     * Emits only when a new office differs from the last one by equals, so posting the same value
     * again does not notify observers.
     */
    val pickAddress: LiveData<OfficeDTO> = _pickAddress.distinctUntilChanged()

    private val _selectedRegion = MutableLiveData<RegionDTO>()
    private val _selectedCity = MutableLiveData<CitiesDTO>()
    private val _street = MutableLiveData<String>()
    private val _home = MutableLiveData<String>()

    private val _selectedNumber = MutableLiveData<Number>()
    private val _selectedTariff = MutableLiveData<TariffDTO>()
    private val _selectedContactNumber = MutableLiveData<String>()

    private val _regions = MutableLiveData<List<RegionDTO>>()
    val regions: LiveData<List<RegionDTO>> get() = _regions

    val _cities = MutableLiveData<List<CitiesDTO>>()
    val cities: LiveData<List<CitiesDTO>> get() = _cities

    private val _isFieldsValid = MutableLiveData<Event<Boolean>>()
    val isFieldsValid: LiveData<Event<Boolean>> = _isFieldsValid

    private var secretWord: String? = null

    private val _orderWithPersonification = MutableLiveData<Event<Resource<Boolean>>>()
    val orderWithPersonification: LiveData<Event<Resource<Boolean>>> get() = _orderWithPersonification

    fun setSecretWord(secretWord: String) {
        this.secretWord = secretWord
    }

    fun setSelectedTariff(tariffDTO: TariffDTO) {
        _selectedTariff.value = tariffDTO
    }

    fun setSelectedNumber(searchNumberDTO: Number) {
        _selectedNumber.value = searchNumberDTO
    }

    fun setSelectedContactNumber(phoneNumber: String) {
        // Keeps at most the first 12 characters: a 15-character input is stored as its first 12,
        // and a shorter one is stored unchanged.
        _selectedContactNumber.value = phoneNumber.take(12)
    }

    fun setStreet(street: Editable?) {
        _street.value = street.toString()
        // Validation runs after each street or house edit. setSelectedCity does not run it, so a
        // city choice is reflected only on the next edit or an explicit invalidateFields call.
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
     * Street needs at least three characters, house at least one, and a city must be picked. For
     * example, street "Ab" gives false, while "Abc" with house "1" and a selected city gives true.
     * Region is not checked here.
     */
    private fun checkFieldsValid(): Boolean {
        return _street.value != null && _street.value!!.length >= 3 && _home.value != null
                && _home.value!!.isNotEmpty() && _selectedCity.value != null
    }

    fun fetchRegions() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // Only ServerException is caught here; the finally block clears the loading flag
                // whether the request succeeds or throws.
                _regions.value = repository.getRegions()
            } catch (e: ServerException) {
                event.value = NotificationError(e)
                e.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setSelectedRegion(region: RegionDTO) {
        // The region is stored immediately, and the city list for region.id replaces _cities once
        // the request returns.
        _selectedRegion.value = region
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _cities.value = repository.getCities(region.id)
            } catch (e: ServerException) {
                event.value = NotificationError(e)
                e.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun setSelectedCity(city: CitiesDTO) {
        _selectedCity.value = city
    }

    fun setOrderPersonification(passportData: PassportRecognitionResult) {
        val selectedNumber = _selectedNumber.value
        val selectedTariff = _selectedTariff.value
        // The model is built before the coroutine starts, so any unset value makes a !! throw on
        // the calling thread and no request is sent. The apartment is always an empty string.
        val orderWithPersonalization = DeliveryOrderModel(
            contactPhoneNumber = _selectedContactNumber.value!!,
            selectedPhoneNumber = selectedNumber?.formattedMsisdn!!,
            street = _street.value!!,
            house = _home.value!!,
            apartment = "",
            tariff = selectedTariff?.title!!,
            tariffPrice = _selectedTariff.value?.cost!!,
            regionId = _selectedRegion.value?.id!!,
            cityId = _selectedCity.value?.id!!
        )

        viewModelScope.launch {
            try {
                setIsLoading(true)
                repository.orderWithPersonification(orderWithPersonalization, passportData, "")
                // This runs only when the repository call returns normally, so success reported
                // from the catch branches below leaves prefs and cached images untouched.
                saveResultsClearCache()
                _orderWithPersonification.value = Event(Resource.success(true))
            } catch (e: ServerException) {
                // A ServerException with a null message is reported as success; one with a message
                // becomes an error Resource that carries it.
                _orderWithPersonification.value = if (e.message == null) {
                    Event(Resource.success(true))
                } else {
                    Event(Resource.error(e.message))
                }
                e.printStackTrace()
            } catch (e: KotlinNullPointerException) {
                // A KotlinNullPointerException thrown inside the block is also reported as
                // success.
                _orderWithPersonification.value = Event(Resource.success(true))
                e.printStackTrace()
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Saves the tariff and number to SharePrefs only when they are set, so a null value leaves the
     * stored one as it was. It then clears the face, back and front document images and the
     * signature.
     */
    private fun saveResultsClearCache() {
        _selectedTariff.value?.let { prefs.selectedTariff = it }//save tariff
        _selectedNumber.value?.let { prefs.selectedNumber = it }//save number
        cacheUtils.clearDocImage(DocSide.FACE)
        cacheUtils.clearDocImage(DocSide.BACK)
        cacheUtils.clearDocImage(DocSide.FRONT)
        cacheUtils.clearSign()
    }
}
