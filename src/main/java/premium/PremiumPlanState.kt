package premium

import android.app.Application
import base.BaseViewModel
import billing.BillingManager
import network.ApiService
import repository.ImageRepository
import repository.UserRepository

/** The premium plans screen's view model. */
class PremiumPlanState(
    userRepository: UserRepository,
    imageRepository: ImageRepository,
    application: Application,
    val billingManager: BillingManager,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, application, apiService)
