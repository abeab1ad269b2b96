package settings

import android.content.Context
import base.BaseViewModel
import network.ApiService
import repository.ImageRepository
import repository.UserRepository

/** The settings screen's view model. */
class SettingsViewModel(
    userRepository: UserRepository,
    imageRepository: ImageRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, context, apiService)
