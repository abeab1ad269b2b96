package gallery

import android.content.Context
import base.BaseViewModel
import network.ApiService
import repository.GalleryRepository
import repository.ImageRepository
import repository.UserRepository

/** The image picker's view model: the device gallery and the image it stages. */
class GalleryViewModel(
    val galleryRepository: GalleryRepository,
    imageRepository: ImageRepository,
    userRepository: UserRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, context, apiService)
