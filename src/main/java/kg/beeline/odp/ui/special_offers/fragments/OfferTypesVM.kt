/*
 * Holds the state of the special-offers screens and loads it through the offers, tariff and
 * service repositories inside viewModelScope. Each loader turns the loading flag on and off around
 * its work and turns a ServerException into a notification event. Calls are meant to run in order:
 * fetchSpecialOffers, then sortedListBySelectedCategory to filter the offers and collect service
 * codes and offer ids, then mergedLists. mergedLists fetches tariffs, services and CVM data for
 * those keys and joins them into OffersModel items. setSpecialOffer keeps the offer picked for the
 * detail flow, and clearSpecialOffers resets the merged list.
 */
package kg.beeline.odp.ui.special_offers.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.special_offers.AdTargetModel
import kg.beeline.data.models.special_offers.InteractiveResponseDto
import kg.beeline.data.models.special_offers.OfferCvmModel
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.data.models.special_offers.SpecialOffer
import kg.beeline.data.models.special_offers.SpecialOffers
import kg.beeline.data.models.special_offers.enums.OfferTypeEnum
import kg.beeline.data.models.special_offers.sortedByCategory
import kg.beeline.data.models.tariff.Image
import kg.beeline.data.models.tariff.Tariff
import kg.beeline.data.models.tariff.TariffProperty
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.data.repo.SpecialOffersRepo
import kg.beeline.data.repo.TariffsRepoImpl
import kotlinx.coroutines.launch

class OfferTypesVM(
    private val specialOffersRepo: SpecialOffersRepo,
    private val tariffsRepoImpl: TariffsRepoImpl,
    private val serviceRepoImpl: ServiceRepoImpl,
) : BaseVM() {
    private val _offersType = MutableLiveData<List<SpecialOffers>>()
    val offersType: LiveData<List<SpecialOffers>>
        get() = _offersType
    private val _specialOffers = MutableLiveData<AdTargetModel>()
    val specialOffers: LiveData<AdTargetModel>
        get() = _specialOffers
    /**
     * Last category given to sortedListBySelectedCategory; it is set only when special offers were
     * already loaded.
     */
    var selectionCategory: String? = null

    /**
     * Category-filtered copy of specialOffers; mergedLists reads its current value as the set of
     * offers to merge.
     */
    private var _sortedList = MutableLiveData<AdTargetModel>()
    val sortedList: LiveData<AdTargetModel>
        get() = _sortedList

    private var _offersModel = MutableLiveData<List<OffersModel>>()
    val offersModel: MutableLiveData<List<OffersModel>>
        get() = _offersModel

    private val _specialOffer = MutableLiveData<OffersModel>()
    val specialOffer: LiveData<OffersModel>
        get() = _specialOffer

    private val _interactiveResponse = MutableLiveData<InteractiveResponseDto>()
    val interactiveResponse: LiveData<InteractiveResponseDto>
        get() = _interactiveResponse

    private val _isSpecialOffer = MutableLiveData(false)
    val isSpecialOffer: LiveData<Boolean>
        get() = _isSpecialOffer

    private val properties: MutableList<List<TariffProperty>> = arrayListOf()
    /**
     * Returns the same backing list as a read-only view, not a copy.
     */
    fun getProperties(): List<List<TariffProperty>> = properties

    /**
     * Keys taken from the filtered offers and sent as request parameters by mergedLists; nothing
     * in this class removes entries, so each filtering call appends to what earlier calls left.
     */
    val serviceCodes: MutableList<String> = arrayListOf()
    val idOffers: MutableList<Int> = arrayListOf()

    fun fetchOffersType() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // On failure the previous value stays, because the assignment is skipped and only
                // the error event fires.
                _offersType.value = specialOffersRepo.fetchOfferTypes()
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun fetchSpecialOffers() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val model = specialOffersRepo.fetchSpecialOffers()
                _specialOffers.value = model
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * The flag is set before the offer so that observers reacting to specialOffer already see the
     * matching isSpecialOffer value.
     */
    fun setSpecialOffer(specialOffer: OffersModel, isSpecialOffer: Boolean) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                _isSpecialOffer.value = isSpecialOffer
                _specialOffer.value = specialOffer
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Sends the user's response for the offer identified by hashId and publishes the server reply
     * to interactiveResponse.
     */
    fun interactiveCvm(hashId: String, responseText: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response =
                    specialOffersRepo.interactiveCvm("", hashId, responseText)
                _interactiveResponse.value = response
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * The reply is not kept; observers learn only of failures through the error event.
     */
    fun sendOfferReviewFeedback(hashId: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                specialOffersRepo.sendReviewFeedback("", hashId)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Thin suspend wrappers so that mergedLists reads as three lookups keyed by service code or
     * offer id.
     */
    private suspend fun getTariffsByServiceCode(serviceCode: List<String>) =
        tariffsRepoImpl.fetchTariffsByServiceCodes(serviceCode)

    private suspend fun getOfferCvms(offerId: List<Int>) =
        specialOffersRepo.fetchOfferCvms(offerId)

    private suspend fun getServicesByServiceCode(serviceCodes: List<String>) =
        serviceRepoImpl.fetchServicesByServiceCodes(serviceCodes)

    /**
     * Has no effect until fetchSpecialOffers has stored a value; a call before that leaves
     * sortedList and selectionCategory untouched.
     */
    fun sortedListBySelectedCategory(selectedCategory: String) {
        _specialOffers.value?.let {
            val result = it.sortedByCategory(selectedCategory)
            _sortedList.value = result
            // map is used only for its side effect. Offers without a service code or offerId are
            // skipped, so serviceCodes and idOffers may differ in length and do not line up by
            // index.
            result.data?.map { sortedResult ->
                sortedResult.content.body.serviceCode?.let { serviceCodes.add(it) }
            }
            result.data?.map { sortedResult ->
                sortedResult.content.body.offerId?.let { idOffers.add(it) }
            }
            selectionCategory = selectedCategory
        }
    }

    fun mergedLists() {
        viewModelScope.launch {
            try {
            setIsLoading(true)
            // The three requests run one after another; a ServerException from any of them stops
            // the merge and leaves offersModel unchanged.
            val listOfferCvms = getOfferCvms(idOffers)
            val listServiceDetailed = getServicesByServiceCode(serviceCodes)
            val listTariff = getTariffsByServiceCode(serviceCodes)
            val list = arrayListOf<OffersModel>()
            val listOffers = sortedList.value
            // associateBy keeps the last element for a repeated key, so duplicate service codes or
            // offer ids resolve to the item returned last.
            val tariffsMap = listTariff.associateBy { it.serviceCode }
            val serviceDetailedMap = listServiceDetailed.associateBy { it.serviceCode }
            val offersMap = listOfferCvms.associateBy { it.offerId }
            // Only TARIFF, BONUS, SERVICE and SUBSCRIPTION offers produce a model; other types are
            // dropped. For example, three offers typed TARIFF, BONUS and something else yield two
            // items, and their order follows sortedList.
            listOffers?.data?.forEach { currentSpecialOffer ->
                if (currentSpecialOffer.content.body.type == OfferTypeEnum.TARIFF.type) {
                    val currentTariff = tariffsMap[currentSpecialOffer.content.body.serviceCode]
                    // For tariffs the logo and the card icon both come from the tariff's
                    // card_image, and the tariff properties are carried over.
                    val offersModel = mergedModel(
                        currentSpecialOffer = currentSpecialOffer,
                        currentTariff = currentTariff,
                        currentOfferCvmModel = offersMap[currentSpecialOffer.content.body.offerId],
                        responseInfo = currentSpecialOffer.responseInfo?.possibleResponses,
                        offerLogo = currentTariff?.card_image
                    )
                    list.add(offersModel)
                } else if (currentSpecialOffer.content.body.type == OfferTypeEnum.BONUS.type ||
                    currentSpecialOffer.content.body.type == OfferTypeEnum.SERVICE.type ||
                    currentSpecialOffer.content.body.type == OfferTypeEnum.SUBSCRIPTION.type
                ) {
                    val currentServiceDetailed =
                        serviceDetailedMap[currentSpecialOffer.content.body.serviceCode]
                    // Non-tariff offers take their logo from the CVM bonusIcon and their
                    // description from the service slogan. With no tariff passed, properties and
                    // cardIcon stay null.
                    val offersModel = mergedModel(
                        currentSpecialOffer = currentSpecialOffer,
                        currentOfferCvmModel = offersMap[currentSpecialOffer.content.body.offerId],
                        responseInfo = currentSpecialOffer.responseInfo?.possibleResponses,
                        offerLogo = offersMap[currentSpecialOffer.content.body.offerId]?.bonusIcon,
                        serviceDescription = currentServiceDetailed?.slogan
                    )
                    list.add(offersModel)
                }
            }
            // Published only after every offer is processed, so observers receive one complete
            // list and no partial ones.
            _offersModel.value = list
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }


    /**
     * Pulls properties and card image from the optional tariff and the background from the CVM
     * model, then hands everything to mappingOffersModel.
     */
    private fun mergedModel(
        currentSpecialOffer: SpecialOffer,
        currentTariff: Tariff? = null,
        currentOfferCvmModel: OfferCvmModel?,
        responseInfo: List<List<String>>?,
        offerLogo: Image?,
        serviceDescription: String? = null
    ) = mappingOffersModel(
        specialOffer = currentSpecialOffer,
        properties = currentTariff?.properties,
        cardIcon = currentTariff?.card_image,
        backgroundOffer = currentOfferCvmModel?.offerBackground,
        possibleResponse = responseInfo,
        offerLogo = offerLogo,
        serviceDescription = serviceDescription
    )

    private fun mappingOffersModel(
        specialOffer: SpecialOffer,
        properties: List<TariffProperty>?,
        cardIcon: Image?,
        backgroundOffer: Image?,
        possibleResponse: List<List<String>>?,
        offerLogo: Image?,
        serviceDescription: String? = null
    ): OffersModel {
        // Missing prices become 0, so an offer with oldPrice null and actualPrice 150 maps to 0
        // and 150.
        val body = specialOffer.content.body
        return OffersModel(
            specialOffer.hashId,
            body.offerId,
            body.offerTitle,
            body.offerName,
            body.offerDescription,
            cardIcon,
            backgroundOffer,
            body.outlineText,
            properties,
            body.oldPrice ?: 0,
            body.actualPrice ?: 0,
            body.offerStartPeriod,
            body.offerEndPeriod,
            body.period,
            body.category,
            body.serviceCode,
            body.primaryText,
            specialOffer.content.isInteractive,
            // first option of the first possible response, if any
            possibleResponse?.firstOrNull()?.firstOrNull(),
            body.type,
            body.additionalServiceCode,
            offerLogo,
            serviceDescription
        )
    }


    fun clearSpecialOffers() {
        // Sets null rather than an empty list, so observers must handle a null value.
        _offersModel.value = null
    }
}
