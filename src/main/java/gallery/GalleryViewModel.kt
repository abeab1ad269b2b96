package gallery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ApiService
import repository.GalleryRepository
import repository.ImageRepository
import repository.RemoteConfigRepository
import repository.UserRepository

/** The image picker's view model (picker.ImagePickerViewModel): the device gallery and the image it stages. */
class GalleryViewModel(
    val galleryRepository: GalleryRepository,
    imageRepository: ImageRepository,
    userRepository: UserRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, context, apiService) {

    /** The file the camera app writes the last capture to. */
    var cameraFile: File? = null

    /** A new empty file for the camera app to write a capture to; it becomes [cameraFile]. */
    @Throws(IOException::class)
    fun createCameraFile(): File =
        File.createTempFile("camera_", ".jpg", File(context.cacheDir, "camera").apply { mkdirs() })
            .also { cameraFile = it }

    /** The gallery's albums, the all-photos album first. */
    fun albumsFlow(): Flow<List<Album>> = flow { emit(galleryRepository.albums()) }.flowOn(Dispatchers.IO)

    /** One page of an album's images and the album's image count. */
    suspend fun loadImages(albumId: String, offset: Int, limit: Int): Pair<List<GalleryImage>, Int> =
        withContext(Dispatchers.IO) { galleryRepository.images(albumId, offset, limit) }

    /**
     * All three differ only in the screen opened once staging ends.
     */
    fun selectImageForRemoval(uri: Uri) = stageImage(uri, BaseViewModel.Navigation.EDITOR)

    fun selectImageForEnhance(uri: Uri) = stageImage(uri, BaseViewModel.Navigation.ENHANCE)

    fun selectImageForRestyle(uri: Uri) = stageImage(uri, BaseViewModel.Navigation.RESTYLE)

    /**
     * Stages the chosen image (a gallery, sample or camera uri) as the original and its preview, the preview's
     * longest side at most the remote standard dimension, then asks for the screen that edits it.
     */
    private fun stageImage(uri: Uri, screen: BaseViewModel.Navigation) {
        // The decoding and writing run on IO; navigate runs back on the launching dispatcher.
        viewModelScope.launch {
            val staged = withContext(Dispatchers.IO) {
                // An unreadable uri or undecodable data ends staging without navigating.
                val original = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    ?: return@withContext false
                // JPEG at quality 100 still re-encodes, so the stored original is not
                // byte-identical to the source file.
                File(bitmapHandler.getOriginalImagePath()).outputStream()
                    .use { original.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                // The original is written first, so if this step fails only the original file has
                // changed.
                val preview = bitmapHandler.resizeBitmap(original, RemoteConfigRepository.getStandardDimension2())!!
                // The block's last value is this compress result, so staged follows the preview's
                // write; the original's result is not checked.
                File(bitmapHandler.getPreviewImagePath()).outputStream()
                    .use { preview.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            }
            // Navigates only after both files are written.
            if (staged) navigate(screen)
        }
    }
}
