package result

import android.content.Context
import base.BaseViewModel
import coil.ImageLoader
import network.ApiService
import repository.ImageRepository
import repository.UserRepository

/** The result screen's view model; imageLoader shows the result images. */
class ResultViewModel(
    userRepository: UserRepository,
    imageRepository: ImageRepository,
    context: Context,
    apiService: ApiService,
    val imageLoader: ImageLoader,
) : BaseViewModel(imageRepository, userRepository, context, apiService)
