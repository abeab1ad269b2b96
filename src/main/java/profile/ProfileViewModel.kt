package profile

import android.content.Context
import base.BaseViewModel
import network.ApiService
import repository.ImageRepository
import repository.UserRepository

/** The profile screen's view model. */
class ProfileViewModel(
    userRepository: UserRepository,
    imageRepository: ImageRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, context, apiService)
