package kg.beeline.odp.common.di

import android.content.Context
import android.content.Intent
import kg.beeline.core.ui.EmptyVM
import kg.beeline.data.common.UserAuthNavigator
import kg.beeline.data.repo.AdventCalendarRepo
import kg.beeline.data.repo.AuthorizationRepoImpl
import kg.beeline.data.repo.BalanceRepoImpl
import kg.beeline.data.repo.BalanceServicesDataSourceImpl
import kg.beeline.data.repo.BeelineBirthdayRepoImpl
import kg.beeline.data.repo.BilimRepoImpl
import kg.beeline.data.repo.BodyBlockRepoImpl
import kg.beeline.data.repo.BonusRepository
import kg.beeline.data.repo.BusinessBonusRepo
import kg.beeline.data.repo.CardBoomRepo
import kg.beeline.data.repo.ChangeNumberRepo
import kg.beeline.data.repo.EsimRepo
import kg.beeline.data.repo.FaqRepoImpl
import kg.beeline.data.repo.FeedbackRepoImpl
import kg.beeline.data.repo.FreedomRepo
import kg.beeline.data.repo.HappyDayRepoImpl
import kg.beeline.data.repo.HomeRepoImpl
import kg.beeline.data.repo.LiveTexRepo
import kg.beeline.data.repo.LotteryRepo
import kg.beeline.data.repo.MainRepoImpl
import kg.beeline.data.repo.MoreRepoImpl
import kg.beeline.data.repo.MyServicesRepoImpl
import kg.beeline.data.repo.NumberSelectionRepo
import kg.beeline.data.repo.ObtainingMethodRepo
import kg.beeline.data.repo.OfferDetailRepoImpl
import kg.beeline.data.repo.OfferRepoImpl
import kg.beeline.data.repo.OrozoRepo
import kg.beeline.data.repo.QuestAddAccountRepo
import kg.beeline.data.repo.QuestRepo
import kg.beeline.data.repo.RegistrationRepo
import kg.beeline.data.repo.RegistrationTermsOfUseRepo
import kg.beeline.data.repo.RemindersRepoImpl
import kg.beeline.data.repo.SelectTariffRepo
import kg.beeline.data.repo.ServiceRepoImpl
import kg.beeline.data.repo.ServicesRepoImpl
import kg.beeline.data.repo.SimRecoveryRepo
import kg.beeline.data.repo.SpecialOffersRepo
import kg.beeline.data.repo.StatusRepo
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.data.repo.TariffsRepoImpl
import kg.beeline.data.repo.TechnicalWorkRepo
import kg.beeline.data.repo.TundukRepo
import kg.beeline.data.repo.UserDataSourceImpl
import kg.beeline.data.repo.VictorinaRepo
import kg.beeline.data.repo.bonuskana.BonuskanaRepo
import kg.beeline.data.repo.photo_recognition.PhotoRecognitionRepo
import kg.beeline.data.repo.photo_recognition.TemporaryTokenPhotoRecognitionRepo
import kg.beeline.data.api.StrapiV2Service
import kg.beeline.odp.common.services.ChangeService
import kg.beeline.odp.common.services.UserPersonificationService
import kg.beeline.odp.ui.personification.ui.basket.BasketRepository
import kg.beeline.odp.ui.personification.ui.basket.BasketViewModel
import kg.beeline.odp.ui.personification.ui.changeNumber.ChangeNumberRepository
import kg.beeline.odp.ui.personification.ui.changeNumber.ChangeNumberViewModel
import kg.beeline.odp.ui.personification.ui.confirmNumber.ConfirmNumberRepo
import kg.beeline.odp.ui.personification.ui.confirmNumber.ConfirmNumberViewModel
import kg.beeline.odp.ui.personification.ui.main.PersonificationViewModel
import kg.beeline.odp.ui.personification.ui.obtainingmethod.ObtainingMethodRepository
import kg.beeline.odp.ui.personification.ui.obtainingmethod.ObtainingMethodViewModel
import kg.beeline.odp.ui.personification.ui.personification.RegistrationViewModel
import kg.beeline.odp.ui.personification.ui.personification.ScanPhotoRepository
import kg.beeline.odp.ui.personification.ui.personification.ScanPhotoViewModel
import kg.beeline.odp.ui.personification.ui.recipient.RecipientRepository
import kg.beeline.odp.ui.personification.ui.recipient.RecipientViewModel
import kg.beeline.odp.ui.personification.ui.recoverSim.RecoverRepo
import kg.beeline.odp.ui.personification.ui.recoverSim.RecoverVM
import kg.beeline.odp.ui.personification.ui.sign.SignAddressVM
import kg.beeline.odp.ui.personification.ui.sign.SignRepository
import kg.beeline.odp.ui.personification.ui.sign.SignViewModel
import kg.beeline.odp.ui.personification.ui.status.StatusRepository
import kg.beeline.odp.ui.personification.ui.status.StatusViewModel
import kg.beeline.odp.ui.personification.utils.ImageUtils
import kg.beeline.odp.ui.personification.utils.SensorOrientationChangeNotifier
import kg.beeline.odp.ui.personification.utils.vision.FaceRecognition
import kg.beeline.odp.ui.personification.utils.vision.GoogleVisionClient
import kg.beeline.odp.ui.registration.RegistrationVM
import kg.beeline.odp.ui.registration.esim.vm.EsimStatusVM
import kg.beeline.odp.ui.registration.esim.vm.EsimVM
import kg.beeline.odp.ui.registration.order_sim.number_selection.OrderSimVM
import kg.beeline.odp.ui.registration.order_sim.obtain_method.ObtainingMethodVM
import kg.beeline.odp.ui.registration.order_sim.recipient.RecipientVM
import kg.beeline.odp.ui.registration.order_sim.select_number.ChangeNumberVM
import kg.beeline.odp.ui.registration.order_sim.select_tariff.SelectTariffVM
import kg.beeline.odp.ui.registration.order_sim.status.StatusVM
import kg.beeline.odp.ui.registration.registration.PersonificationVM
import kg.beeline.odp.ui.registration.registration.scan_documents.PhotoRecognitionVM
import kg.beeline.odp.ui.registration.sim_recovery.SimRecoveryVM
import kg.beeline.odp.ui.registration.tunduk.TundukVM
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.qualifier.named
import kg.beeline.odp.ui.bilim.BilimVM
import kg.beeline.odp.ui.tariff.bonuskana.account.BonuskanaVM
import kg.beeline.odp.ui.tariff.bonuskana.connect.ConnectionVM
import kg.beeline.odp.ui.tariff.bonuskana.stories.StoriesVM
import kg.beeline.odp.ui.tariff.businessbonus.BusinessBonusVM
import kg.beeline.odp.ui.tariff.details.TariffVM
import kg.beeline.odp.ui.tariff.family.FamilyMembersVM
import kg.beeline.odp.ui.tariff.list.TariffsVM
import kg.beeline.odp.ui.yandexPopup.RemindersVM
import kg.beeline.odp.ui.MainVM
import kg.beeline.odp.ui.auth.AuthorizationVM
import kg.beeline.odp.ui.balance.BalanceVM
import kg.beeline.odp.ui.balance.history.HistoryViewModel
import kg.beeline.odp.ui.deeplink.DeeplinkHandlerVM
import kg.beeline.odp.ui.details.DetailsRepo
import kg.beeline.odp.ui.details.DetailsVM
import kg.beeline.odp.ui.faq.FaqViewModel
import kg.beeline.odp.ui.feedback.FeedbackVM
import kg.beeline.odp.ui.freedom_pay.CardVM
import kg.beeline.odp.ui.home.fragment.HomeVM
import kg.beeline.odp.ui.home.offers.fragment.OfferPagerVM
import kg.beeline.odp.ui.more.MoreVM
import kg.beeline.odp.ui.notification.NotificationVM
import kg.beeline.odp.ui.technical_work.TechnicalWorkVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import retrofit2.Retrofit

/** Shell, home, auth, PIN, notifications, more and settings. */
val mainModule = module {
    viewModelOf(::EmptyVM)
    viewModelOf(::MainVM)
    viewModelOf(::TechnicalWorkVM)
    viewModelOf(::HomeVM)
    viewModelOf(::MoreVM)
    viewModelOf(::AuthorizationVM)
    viewModelOf(::NotificationVM)
    viewModelOf(::FaqViewModel)
    viewModelOf(::FeedbackVM)
    viewModelOf(::OfferPagerVM)
    viewModelOf(::DeeplinkHandlerVM)
}

/** Wallet, details, cards. */
val walletModule = module {
    viewModelOf(::BalanceVM)
    viewModelOf(::HistoryViewModel)
    viewModelOf(::DetailsVM)
    viewModelOf(::CardVM)
    singleOf(::DetailsRepo)
}

/** Tariffs and their options. */
val tariffModule = module {
    viewModelOf(::TariffsVM)
    viewModelOf(::TariffVM)
    viewModelOf(::ConnectionVM)
    viewModelOf(::BonuskanaVM)
    viewModelOf(::StoriesVM)
    viewModelOf(::BusinessBonusVM)
    viewModelOf(::FamilyMembersVM)
    viewModelOf(::RemindersVM)
    viewModelOf(::BilimVM)
}

/** Services, offers, bonuses, promotions and games. */
val servicesModule = module {
    viewModel { kg.beeline.odp.ui.service.fragment.ServicesVM(get(), get()) }
    viewModel { kg.beeline.odp.ui.service.details.ServiceVM(get(), get(), get()) }
    viewModel { kg.beeline.odp.ui.service.my_services.MyServicesVM(get()) }
    viewModel { kg.beeline.odp.ui.special_offers.fragments.OfferTypesVM(get(), get(), get()) }
    viewModel { kg.beeline.odp.ui.offer.OfferVM(get()) }
    viewModel { kg.beeline.odp.ui.bonus.BonusViewModel(get()) }
    viewModel { kg.beeline.odp.ui.happyday.HappyDayVM(get(), get(), get(), get()) }
    viewModel { kg.beeline.odp.ui.beeline_birthday.BeelineBirthdayVM(get()) }
    viewModel { kg.beeline.odp.ui.lottery.LotteryVM(get(), get()) }
    viewModel { kg.beeline.odp.ui.victorina.VictorinaVM(get(), get()) }
    viewModel { kg.beeline.odp.ui.card_boom.CardBoomVM(get()) }
    viewModel { kg.beeline.odp.ui.advent_calendar.CalendarVM(get(), get()) }
    viewModel { kg.beeline.odp.ui.quest.QuestVM(get(), get()) }
    viewModel { kg.beeline.odp.ui.orozo.OrozoVM(get()) }
}

/** Registration, eSIM and personification. */
val registrationModule = module {
    viewModelOf(::RegistrationVM)
    viewModelOf(::PhotoRecognitionVM)
    viewModelOf(::PersonificationVM)
    viewModelOf(::EsimVM)
    viewModelOf(::EsimStatusVM)
    viewModelOf(::TundukVM)
    viewModelOf(::SimRecoveryVM)
    viewModelOf(::OrderSimVM)
    viewModelOf(::ChangeNumberVM)
    viewModelOf(::SelectTariffVM)
    viewModelOf(::RecipientVM)
    viewModelOf(::ObtainingMethodVM)
    viewModelOf(::StatusVM)
    // The older flow under PersonificationMain.
    single { get<Retrofit>(named("coin:numberSearchService")).create(ChangeService::class.java) }
    single { get<Retrofit>(named("MY_BEELINE")).create(UserPersonificationService::class.java) }
    single { get<Retrofit>(named("STRAPI_SERVICE")).create(StrapiV2Service::class.java) }
    single { kg.beeline.odp.ui.personification.utils.CacheUtils(get(), get()) }
    singleOf(::ImageUtils)
    singleOf(::GoogleVisionClient)
    singleOf(::FaceRecognition)
    singleOf(::SensorOrientationChangeNotifier)
    factoryOf(::BasketRepository)
    factoryOf(::ChangeNumberRepository)
    factoryOf(::ObtainingMethodRepository)
    factoryOf(::SignRepository)
    factoryOf(::StatusRepository)
    factoryOf(::ScanPhotoRepository)
    factoryOf(::RecipientRepository)
    factoryOf(::ConfirmNumberRepo)
    factoryOf(::RecoverRepo)
    viewModelOf(::PersonificationViewModel)
    viewModelOf(::RegistrationViewModel)
    viewModelOf(::ScanPhotoViewModel)
    viewModelOf(::SignViewModel)
    viewModelOf(::SignAddressVM)
    viewModelOf(::ConfirmNumberViewModel)
    viewModelOf(::BasketViewModel)
    viewModelOf(::ChangeNumberViewModel)
    viewModelOf(::RecipientViewModel)
    viewModelOf(::ObtainingMethodViewModel)
    viewModelOf(::StatusViewModel)
    viewModelOf(::RecoverVM)
}

/** Repositories and data sources shared by the screens. */
val repoModule = module {
    single<UserAuthNavigator> { ActivityAuthNavigator(androidContext()) }
    single { androidContext().resources }
    // The only String the modules ask for is the language BonusTime formats in.
    factory { get<android.content.SharedPreferences>().getString("initial_lang", "ru")!! }
    singleOf(::UserDataSourceImpl)
    singleOf(::BalanceServicesDataSourceImpl)
    singleOf(::AdventCalendarRepo)
    singleOf(::AuthorizationRepoImpl)
    singleOf(::BalanceRepoImpl)
    singleOf(::BeelineBirthdayRepoImpl)
    singleOf(::BilimRepoImpl)
    singleOf(::BodyBlockRepoImpl)
    singleOf(::BonusRepository)
    singleOf(::BonuskanaRepo)
    singleOf(::BusinessBonusRepo)
    singleOf(::CardBoomRepo)
    singleOf(::ChangeNumberRepo)
    singleOf(::EsimRepo)
    singleOf(::FaqRepoImpl)
    singleOf(::FeedbackRepoImpl)
    singleOf(::FreedomRepo)
    singleOf(::HappyDayRepoImpl)
    singleOf(::HomeRepoImpl)
    singleOf(::LiveTexRepo)
    singleOf(::LotteryRepo)
    singleOf(::MainRepoImpl)
    singleOf(::MoreRepoImpl)
    singleOf(::MyServicesRepoImpl)
    singleOf(::NumberSelectionRepo)
    singleOf(::ObtainingMethodRepo)
    singleOf(::OfferDetailRepoImpl)
    singleOf(::OfferRepoImpl)
    singleOf(::OrozoRepo)
    singleOf(::PhotoRecognitionRepo)
    singleOf(::QuestAddAccountRepo)
    singleOf(::QuestRepo)
    singleOf(::RegistrationRepo)
    singleOf(::RegistrationTermsOfUseRepo)
    singleOf(::RemindersRepoImpl)
    singleOf(::SelectTariffRepo)
    singleOf(::ServiceRepoImpl)
    singleOf(::ServicesRepoImpl)
    singleOf(::SimRecoveryRepo)
    singleOf(::SpecialOffersRepo)
    singleOf(::StatusRepo)
    singleOf(::TariffRepoImpl)
    singleOf(::TariffsRepoImpl)
    singleOf(::TechnicalWorkRepo)
    singleOf(::TemporaryTokenPhotoRecognitionRepo)
    singleOf(::TundukRepo)
    singleOf(::VictorinaRepo)
}

/**
 * The modules that bind the screens' view models and repositories. Each part adds its own
 * bindings to its module above (viewModelOf(::SomeVM), singleOf(::SomeRepo), ...); repoModule
 * holds the repositories and data sources of kg.beeline.data.repo that several parts share.
 */
val uiModule = module {
    includes(repoModule, mainModule, walletModule, tariffModule, servicesModule, registrationModule)
}

/**
 * Opens the sign-in or the main screen as a new task, as UserDataSourceImpl asks on sign-out and
 * account switch.
 */
private class ActivityAuthNavigator(private val context: Context) : UserAuthNavigator {
    override fun startAuthorization() = start("kg.beeline.odp.ui.auth.AuthorizationActivity")

    override fun startMain() = start("kg.beeline.odp.ui.MainActivity")

    private fun start(activity: String) = context.startActivity(
        Intent().setClassName(context, activity)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
