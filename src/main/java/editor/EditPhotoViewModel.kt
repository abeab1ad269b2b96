/*
 * Drives a photo editor screen. It loads a preview, asks a server to detect objects, sends erase
 * requests and saves the result to the gallery, reporting progress through flows and Firebase
 * Analytics events. loadInitialBitmap fills originalBitmap, the offered save qualities and the
 * first preview. startAIScan stores the session id and the detected objects with their cropped
 * thumbnails. erase sends the selected objects, an optional brush mask and the mask from the last
 * erase, then pushes each response onto editHistory. The save paths read the top of that stack.
 * While sessionId is empty, scan and erase requests upload the local preview image in its place.
 */
package editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Bundle
import android.util.Base64
import androidx.core.graphics.scale
import androidx.lifecycle.viewModelScope
import network.ApiService
import network.eraseObject
import network.saveLargeImageRequest
import network.scanObject
import api.callApiCatching
import base.BaseViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import event.EditorEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import media.SavedUri
import repository.BitmapHandler
import repository.RemoteConfig
import repository.SubscriptionRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.repository.AdsService
import state.ScreenState
import util.BitmapUtils
import util.isNetworkAvailable
import app.util.DeviceUtils.Companion.unboxOrFalse

class EditPhotoViewModel(
    override var bitmapHandler: BitmapHandler,
    override var subscriptionRepository: SubscriptionRepository,
    override var context: Context,
    override var call: ApiService,
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** logs **/
    @JvmField var sessionId = ""
    private val tag = "EditPhotoViewModel"
    /**
     * Taken from sessionId on the first successful scan if still empty, then replaced by the
     * edited image id on each successful erase.
     */
    @JvmField var imageId = ""
    /** photo **/
    var originalBitmap: Bitmap? = null
    /**
     * The bitmap last written, or about to be written, to the gallery by one of the save paths.
     */
    var editedBitmap: Bitmap? = null
    /**
     * Longer side of the image reported by bitmapHandler.getImageSize, used to decide which save
     * qualities are offered.
     */
    var maxImageSize: Int = 0
    var scanned = false
    /**
     * True after a save; reset to false by each successful erase, so canSaveImage allows saving
     * again only once there is something new to save.
     */
    var saved = false
    var firstProcessedLogged = false
    var firstSaveClickLogged = false
    var firstSaveLogged = false
    /** saved image **/
    var savedUri: SavedUri? = null
    /**
     * Assigned only inside the coroutine of loadInitialBitmap; reading it before that coroutine
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var imageQualities: List<ImageQuality>
    /**
     * Quality of the last successful server-side large save; saveLargeImage skips re-uploading the
     * original when asked for the same quality again.
     */
    var largeImageLoaded: ImageQuality? = null

    /** edit history **/
    var removedIds = mutableListOf<String>()
    /**
     * Top entry is the latest erase response; its mask seeds the next erase request and both save
     * paths, and its image is what saveImageToGallery writes.
     */
    @JvmField val editHistory: Stack<EraseObjectResponseV5> = Stack()
    /**
     * Cleared on every successful erase, since a new edit invalidates any chain of undone edits.
     */
    @JvmField val redoHistory: Stack<EraseObjectResponseV5> = Stack()


    /**
     * Created with no replay, so a state emitted while nothing collects screenState is lost rather
     * than delivered later.
     */
    private val screenStateChannel = MutableSharedFlow<ScreenState>()
    val screenState = screenStateChannel.asSharedFlow()

    /**
     * Null until the first successful scan, then the detected objects sorted by box area with
     * their JPEG thumbnails attached.
     */
    private val detectedObjectsChannel = MutableStateFlow<List<DetectObjectModel>?>(null)
    val detectedObjects: StateFlow<List<DetectObjectModel>?> = detectedObjectsChannel

    internal val removeIdsChannel = MutableSharedFlow<Set<String>>()
    val removeIds = removeIdsChannel.asSharedFlow()

    internal val previewBitmapChannel = MutableStateFlow<Bitmap?>(null)
    val previewBitmap = previewBitmapChannel.asStateFlow()

    internal val saveStateChannel = MutableStateFlow(false)
    val saveState = saveStateChannel.asStateFlow()

    /**
     * Logs the event only on a false-to-true transition; passing false resets the flag, so a later
     * true call logs the event again.
     */
    fun logFirstSaveClick(isSaveImageAction: Boolean) {
        if (!firstSaveClickLogged && isSaveImageAction) {
            val params = Bundle()
            params.putString("session_id", sessionId)
            Firebase.analytics.logEvent("FIRST_TIME_CLICK_SAVE", params)
        }
        firstSaveClickLogged = isSaveImageAction
    }

    fun logFirstProcessed(isProcessedAction: Boolean) {
        if (!firstProcessedLogged && isProcessedAction) {
            val params = Bundle()
            params.putString("session_id", sessionId)
            Firebase.analytics.logEvent("FIRST_TIME_PROCESSED_IMAGE", params)
        }
        firstProcessedLogged = isProcessedAction
    }

    fun logFirstSaved(isSavedAction: Boolean) {
        if (!firstSaveLogged && isSavedAction) {
            val params = Bundle()
            params.putString("session_id", sessionId)
            Firebase.analytics.logEvent("FIRST_TIME_SAVED_SUCCESSFULLY", params)
        }
        firstSaveLogged = isSavedAction
    }

    /**
     * Runs the server scan on the IO dispatcher. On success it marks the image scanned, adopts the
     * returned session id, crops a thumbnail for each object and then emits the list and a screen
     * state. On failure it hands the error code to handleError with Action.Scan.
     */
    fun startAIScan() {
        // Taken before launching, so the logged duration also covers the time spent waiting for
        // the coroutine to start.
        val startTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            if (!context.isNetworkAvailable()) {
                emitScreenState(ScreenState.InternetError)
                return@launch
            }

            val request = ScanObjectModel()
            // create preview image if data loss
            if (sessionId.isEmpty()) {
                // Uses the local preview file when no session exists yet; otherwise the server is
                // expected to locate the image by the session id alone.
                request.originalPreviewImage = bitmapHandler.getPreviewImageFile()
            } else {
                request.sessionId = sessionId
            }
            val response = callApiCatching {
                call.scanObject(
                    Locale.getDefault().language,
                    request.sessionId,
                    request.originalPreviewImage
                )
            }
            if (response is CustomResult.Success) {
                scanned = true
                if (!firstProcessedLogged) {
                    logFirstProcessed(true)
                }
                val data = response.data
                // The returned id replaces any earlier one, and it is also sent by later erase and
                // save requests.
                sessionId = data.sessionId
                // handle image id
                if (imageId.isEmpty()) {
                    imageId = sessionId
                }
                val detectObjects = data.objects.sortedWith(ScoreComparator())
                detectObjects.forEach {
                    // If originalBitmap has not been loaded, every object is skipped and
                    // maskImageBase64 stays unset, but the list is still emitted.
                    val originalBitmap = originalBitmap ?: return@forEach
                    // Box is left, top, right, bottom; createBitmap takes the truncated left/top
                    // plus truncated width/height. For example, [10.7, 20.2, 110.9, 60.5] gives
                    // x=10, y=20, width 100, height 40. The region must fit inside originalBitmap,
                    // since createBitmap rejects one that runs past its edges.
                    val bound = RectF(it.box[0], it.box[1], it.box[2], it.box[3])
                    val bitmap = Bitmap.createBitmap(
                        originalBitmap,
                        bound.left.toInt(),
                        bound.top.toInt(),
                        bound.width().toInt(),
                        bound.height().toInt()
                    )

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                    // Base64.DEFAULT inserts line breaks into the encoded text; the thumbnail is
                    // stored on the model for whoever renders the object list.
                    val base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
                    it.maskImageBase64 = base64
                }
                detectedObjectsChannel.emit(detectObjects)
                if (detectObjects.isEmpty()) {
                    emitScreenState(ScreenState.NoObjectDetected)
                } else {
                    emitScreenState(ScreenState.DetectedObject)
                }

                // Logging: Log the duration in seconds for object detection with one decimal place
                val endTime = System.currentTimeMillis()
                // For example, 2340 ms becomes 2.34 and is formatted as "2.3". Because
                // String.format uses the default locale here, the decimal separator follows the
                // device settings.
                val durationInSeconds = (endTime - startTime) / 1000.0
                val params = Bundle().apply {
                    putString("session_id", sessionId)
                    putString("duration", String.format("%.1f", durationInSeconds))
                }
                Firebase.analytics.logEvent("EDITOR_SCAN_OBJECTS", params)
            } else if (response is CustomResult.Error) {
                handleError(response.errorCode, Action.Scan)
            }
        }
    }

    // Orders detected objects by box area, smallest first
    private class ScoreComparator : Comparator<DetectObjectModel> {
        /**
         * Only area counts, so two boxes with equal area compare as 0 and keep their server order
         * under the stable sortedWith. For example, [0,0,10,20] (area 200) comes before
         * [5,5,30,30] (area 625).
         */
        override fun compare(o1: DetectObjectModel, o2: DetectObjectModel): Int {
            val aMat = o1.box
            val aWidth: Float = aMat[2] - aMat[0]
            val aHeight: Float = aMat[3] - aMat[1]
            val aArea = aWidth * aHeight

            val bMat = o2.box
            val bWidth: Float = bMat[2] - bMat[0]
            val bHeight: Float = bMat[3] - bMat[1]
            val bArea = bWidth * bHeight

            return aArea.compareTo(bArea)
        }
    }

    private suspend fun emitScreenState(state: ScreenState) {
        Logger.buildLog(tag) { "emitScreenState state ${state.name}" }
        screenStateChannel.emit(state)
    }

    /**
     * selectedIds choose detected objects by maskId, selectedObjects only feed the analytics
     * label, and a non-null maskBrushImage switches the mode to Brush. The request runs on the IO
     * dispatcher, and its response becomes the new top of editHistory.
     */
    fun erase(selectedIds: List<String>, selectedObjects: List<String>, maskBrushImage: Bitmap?) {
        Logger.buildLog(tag) {"erase $selectedIds $selectedObjects $maskBrushImage"}
        // Logging: Log that user clicked remove.
        val mode = if (maskBrushImage == null) "AutoAI" else "Brush"
        val params = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
            putString("mode", mode)
            // Joined labels are cut to 100 characters to stay within the analytics parameter
            // length limit.
            putString("removed_object_types", selectedObjects.joinToString(separator = ",").take(100))
        }
        Firebase.analytics.logEvent("EDITOR_CLICK_REMOVE", params)

        viewModelScope.launch(Dispatchers.IO) {
            if (!context.isNetworkAvailable()) {
                handleError(1600, Action.Erase)
                return@launch
            }

            val request = EraseObjectModel().apply {
                sessionId = this@EditPhotoViewModel.sessionId
            }
            // Peeked before the request is sent; the previous result's mask is sent as maskBase so
            // the new erase builds on all earlier erases and not just the original.
            val lastEditResponse = if (editHistory.isNotEmpty()) editHistory.peek() else null
            // create preview image if data loss
            if (sessionId.isEmpty()) {
                request.originalPreviewImage = bitmapHandler.getPreviewImageFile()
            }
            lastEditResponse?.editedImage?.mask?.let { mask ->
                request.maskBase = bitmapHandler.saveBase64ToFile(mask, "mask_base")
            }
            maskBrushImage?.let {
                request.maskBrush = bitmapHandler.saveBitmapToFile(it, "mask_brush", Bitmap.CompressFormat.PNG)
            }
            if (selectedIds.isNotEmpty()) {
                // Objects are looked up in the latest scan result; ids that are not present there
                // are silently dropped, and before any scan the list is empty.
                val objects = detectedObjectsChannel.value.orEmpty()
                request.maskObjects = objects.filter {
                    it.maskId in selectedIds
                }.map {
                    // Box coordinates are truncated to whole pixels, e.g. 10.9 becomes 10.
                    MaskObject(it.box.map { coord -> coord.toInt() }, it.mask)
                }
            }
            val response = callApiCatching {
                call.eraseObject(
                    request.sessionId,
                    request.originalPreviewImage,
                    request.maskBase,
                    request.maskBrush,
                    request.maskObjects
                )
            }

            if (response is CustomResult.Error) {
                handleError(response.errorCode, Action.Erase)
            } else if (response is CustomResult.Success) {
                if (!firstProcessedLogged) {
                    logFirstProcessed(true)
                }
                response.data.run {
                    // A null session id in the response clears the stored one, which makes the
                    // next request upload the preview file again.
                    this@EditPhotoViewModel.sessionId = sessionId ?: ""
                    // handle image id
                    this@EditPhotoViewModel.imageId = editedImage?.imageId.orEmpty()
                    if (editedImage != null) {
                        val eraseBitmap = editedImage?.image?.let { BitmapUtils.decodeImage(it, context) }
                        // Emitted only when editedImage exists; if it has no image, null is
                        // emitted and observers of previewBitmap receive null.
                        previewBitmapChannel.emit(eraseBitmap)
                    }
                    editedImage?.imageId?.let {
                        this@EditPhotoViewModel.imageId = it
                    }
                    // Records the erased ids on the response itself before it is pushed, so each
                    // history entry keeps the ids it removed.
                    deletedIds.addAll(selectedIds)
                    editHistory.push(this)
                    // Set directly on the StateFlow; repeated true values do not re-notify
                    // collectors because StateFlow skips equal values.
                    saveStateChannel.value = true

                    Logger.buildLog(tag) { "updateEraseRespond done" }

                    Logger.buildLog(tag) { "removeIds $removedIds $selectedIds" }
                    removedIds.addAll(selectedIds)
                    Logger.buildLog(tag) { "removeIds emit ${removedIds.toSet()}" }
                    // Emits the whole cumulative set, not just this erase's ids, so a collector
                    // that joins late still sees every removed object.
                    removeIdsChannel.emit(removedIds.toSet())

                    emitScreenState(ScreenState.DeleteObjectSuccess)

                    AdsService.deleteCount++
                    saved = false
                    redoHistory.clear()

                    val page = AdsService.deleteCount
                    // With no interstitial config the threshold is Int.MAX_VALUE, and adding one
                    // below wraps it to Int.MIN_VALUE.
                    val deleteTimes = RemoteConfig.getInterstitialAdsConfig()?.afterRemoveTimes ?: Int.MAX_VALUE

                    // Fires only when the count equals the threshold plus one. For example,
                    // afterRemoveTimes 3 shows the ad right after the 4th successful erase and
                    // never again while the count keeps rising. The 500 ms delay lets the success
                    // state be emitted first.
                    if (page == deleteTimes + 1 && RemoteConfig.getInterstitialAdsConfig()?.enable.unboxOrFalse()) {
                        delay(500)
                        emitScreenState(ScreenState.ShowInterstitialAds)
                    }
                }
            }
            Logger.buildLog(tag) { "Erase done" }
        }
    }

    fun canSaveImage(): Boolean {
        return editHistory.isNotEmpty() && !saved
    }

    fun hasEditHistory(): Boolean {
        return editHistory.isNotEmpty()
    }

    /**
     * Loads the preview bitmap and the image size on the IO dispatcher, builds the list of offered
     * save qualities and publishes the preview. NORMAL is always offered, and BEST is offered only
     * together with HIGH.
     */
    fun loadInitialBitmap() {
        // Logging: Log that an image is being loaded.
        val params = Bundle()
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", params)

        viewModelScope.launch(Dispatchers.IO) {
            originalBitmap = bitmapHandler.loadBitmap(bitmapHandler.getPreviewImagePath())
            val imageSize = bitmapHandler.getImageSize()
            maxImageSize = maxOf(imageSize.first, imageSize.second)
            imageQualities = buildList {
                add(ImageQuality.NORMAL)
                if (maxImageSize > ImageQuality.BEST.minSize) {
                    addAll(listOf(ImageQuality.HIGH, ImageQuality.BEST))
                } else if (maxImageSize > ImageQuality.HIGH.minSize) {
                    add(ImageQuality.HIGH)
                }
            }
            previewBitmapChannel.emit(originalBitmap)
        }
    }

    /**
     * Rebuilds the edited image at save size on the device. The scaled preview is cut down to the
     * erased area by the last mask, and the resized original is drawn behind it to fill the rest.
     */
    private suspend fun saveImageFromLocal(size: ImageQuality) {
        val mask = if (editHistory.isNotEmpty()) editHistory.peek().editedImage?.mask else null

        // Only HIGH is capped at its targetSize; NORMAL and BEST keep the full original
        // dimensions.
        val maxSize = if (size == ImageQuality.HIGH) {
            size.targetSize
        } else {
            Int.MAX_VALUE
        }

        val (width, height) = bitmapHandler.getImageSize()
        val ratio = width.toFloat() / height

        val newWidth: Int
        val newHeight: Int
        // The longer side is clamped and the other follows from the aspect ratio, truncated. With
        // 4000x3000 and a cap of 2000, the ratio is 1.333, giving 2000x1500. A square image (ratio
        // exactly 1) takes the height branch.
        if (ratio > 1) {
            newWidth = minOf(width, maxSize)
            newHeight = (newWidth / ratio).toInt()
        } else {
            newHeight = minOf(height, maxSize)
            newWidth = (newHeight * ratio).toInt()
        }

        val imageToSave = bitmapHandler.resizeBitmap(
            bitmapHandler.loadBitmap(bitmapHandler.getOriginalImagePath()),
            maxSize
        )

        // A mutable ARGB_8888 copy is needed because Canvas draws into it and DST_IN needs an
        // alpha channel; without a preview the method returns without saving or emitting any
        // state.
        val bitmap = previewBitmapChannel.value?.copy(Bitmap.Config.ARGB_8888, true)
            ?.scale(newWidth, newHeight)
            ?: return

        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            // Keep only the parts of the preview covered by the mask
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        }
        val maskBitmap = BitmapUtils.decodeImage(mask.orEmpty(), context).scale(newWidth, newHeight)
        canvas.drawBitmap(maskBitmap, 0f, 0f, paint)
        // DST_OVER paints the original only where the masked preview is transparent, so untouched
        // areas come from the full-resolution original.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
        canvas.drawBitmap(imageToSave!!, 0f, 0f, paint)
        editedBitmap = bitmap

        val appName = context.getString(R.string.app_name)
        savedUri = bitmapHandler.saveToGallery(bitmap, appName)
        if (savedUri == null) {
            handleError(1400, Action.SaveImage(size))
        }

        emitScreenState(ScreenState.HideSavingImage)
        emitScreenState(ScreenState.SaveDone)
        saved = true
        if (!firstSaveLogged) {
            logFirstSaved(true)
        }
    }

    /**
     * Asks the server to render the edit at the chosen quality. It sends the current preview, the
     * last mask and, unless already uploaded for this quality, the original. If the server fails
     * or returns no image, it falls back to saveImageFromLocal.
     */
    private suspend fun saveLargeImage(size: ImageQuality) {
        val request = SaveLargeImageModel().apply {
            // Requires previewBitmapChannel to hold a bitmap, which loadInitialBitmap or an erase
            // provides.
            previewImageFile = bitmapHandler.saveBitmapToFile(previewBitmapChannel.value!!, "preview_image_to_save", Bitmap.CompressFormat.JPEG)
        }

        // The original is uploaded only until a large save at this quality succeeds. After that the server
        // already holds it, and only the preview and mask are sent.
        if (largeImageLoaded != size) {
            if (size == ImageQuality.HIGH) {
                val imageToSave = bitmapHandler.resizeBitmap(
                    bitmapHandler.loadBitmap(bitmapHandler.getOriginalImagePath()),
                    size.targetSize
                )
                // The HIGH upload is the original downscaled to targetSize and compressed as JPEG
                // at quality 90. The original file itself is used for every other quality.
                val byteArrayOutputStream = ByteArrayOutputStream()
                imageToSave?.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream)
                val base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)

                request.originalImageFile = bitmapHandler.saveBase64ToFile(base64, "HIGH_QUALITY_IMAGE")
            } else {
                request.originalImageFile = File(bitmapHandler.getOriginalImagePath())
            }
        }

        val lastEditResponse = if (editHistory.isNotEmpty()) editHistory.peek() else null
        lastEditResponse?.editedImage?.mask?.let { mask ->
            request.previewMask = bitmapHandler.saveBase64ToFile(mask, "preview_mask_to_save")
        }

        request.sessionId = sessionId

        val response = callApiCatching {
            with(call) {
                request.saveLargeImageRequest()
            }
        }

        if (response is CustomResult.Success) {
            // Recorded before checking the payload, so even a success without an image counts as
            // having uploaded the original at this quality.
            largeImageLoaded = size
            val data = response.data
            val largeImage = data.largeImageToSave?.let { BitmapUtils.decodeImage(it, context) }

            if (largeImage == null) {
                saveImageFromLocal(size)
                return
            }

            editedBitmap = largeImage

            editedBitmap?.let {
                val appName = context.getString(R.string.app_name)
                savedUri = bitmapHandler.saveToGallery(it, appName)
            }
            if (savedUri == null) {
                handleError(1400, Action.SaveImage(size))
            }

            emitScreenState(ScreenState.HideSavingImage)
            emitScreenState(ScreenState.SaveDone)
            saved = true
            if (!firstSaveLogged) {
                logFirstSaved(true)
            }
        } else if (response is CustomResult.Error) {
            saveImageFromLocal(size)
        }
    }

    /**
     * Saves at NORMAL quality without rendering: it writes the latest erase result, or the
     * original when nothing was erased. savedUri is reset first so an earlier save cannot hide a
     * failed one.
     */
    fun saveImageToGallery() {
        // Logging: Log that user clicked save.
        val params = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }
        Firebase.analytics.logEvent("EDITOR_CLICK_SAVE", params)

        viewModelScope.launch(Dispatchers.IO) {
            emitScreenState(ScreenState.SavingImage)
            // A history entry without an image decodes to null, which leads to the error path
            // below.
            editedBitmap = if (editHistory.isEmpty()) {
                originalBitmap
            } else {
                val editedImage = editHistory.peek()
                val image = editedImage.editedImage?.image
                image?.let { BitmapUtils.decodeImage(it, context) }
            }

            savedUri = null
            if (editedBitmap != null) {
                editedBitmap?.let {
                    val appName = context.getString(R.string.app_name)
                    savedUri = bitmapHandler.saveToGallery(it, appName)
                }
            }
            if (savedUri == null) {
                // Returns before HideSavingImage, so leaving the saving state is up to the error
                // handling.
                handleError(1400, Action.SaveImage(ImageQuality.NORMAL))
                return@launch
            }
            saved = true

            emitScreenState(ScreenState.HideSavingImage)
            emitScreenState(ScreenState.SaveDone)
            if (!firstSaveLogged) {
                logFirstSaved(true)
            }
        }
    }


    /**
     * Chooses between on-device rendering and server rendering from remote config. Both paths emit
     * SavingImage first and finish with HideSavingImage and SaveDone.
     */
    fun saveLargeImageToGallery(quality: ImageQuality, isScannedImage: Boolean = false) {
        // Logging: Log that user clicked save.
        val params = Bundle().apply {
            putString("session_id", sessionId)
            putString("image_id", imageId)
        }
        Firebase.analytics.logEvent("EDITOR_CLICK_SAVE", params)

        viewModelScope.launch(Dispatchers.IO) {
            if (isScannedImage) {
                delay(100)
            }
            emitScreenState(ScreenState.SavingImage)
            val isSaveLocal = RemoteConfig.getAppConfig().saveImageLocalEnable
            if (isSaveLocal) {
                saveImageFromLocal(quality)
            } else {
                saveLargeImage(quality)
            }
        }
    }

    /**
     * Passed to handleError so an error can be traced to the failing step: Scan from startAIScan,
     * Erase from erase, and SaveImage, with its quality, from the save paths.
     */
    sealed class Action: EditorEvent {
        object Scan : Action()
        object Erase : Action()
        data class SaveImage(val quality: ImageQuality) : Action()

    }

}
