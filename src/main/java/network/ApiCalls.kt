package network

import com.google.gson.Gson
import ixvelio.app.remove.network.model.EnhanceImageResponse
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.LargeImageResponse
import ixvelio.app.remove.network.model.MaskObject
import ixvelio.app.remove.network.model.RestyleImageResponse
import ixvelio.app.remove.network.model.SaveLargeImageModel
import ixvelio.app.remove.network.model.ScanObjectResponse
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

// The editor's calls, in the form it writes them, built on ApiService's multipart endpoints. Every call
// sends the part "options", a JSON object with the editing session ({"session_id": "..."}, or {} when
// the session is lost, in which case the preview goes along as "image").

private val gson = Gson()

/**
 * The part's filename is the file's own name, and the content type is always
 * application/octet-stream, whatever the image format. A null file sends no part, because every
 * caller uses ?.
 */
private fun File.toPart(name: String) =
    MultipartBody.Part.createFormData(name, this.name, asRequestBody("application/octet-stream".toMediaType()))

/**
 * A null or empty id sends {} instead of {"session_id": ""}, while "abc" gives
 * {"session_id":"abc"}. Enhance and restyle always pass null, so they always send {}.
 */
private fun optionsPart(sessionId: String?) =
    MultipartBody.Part.createFormData("options", gson.toJson(if (sessionId.isNullOrEmpty()) emptyMap() else mapOf("session_id" to sessionId)))

/** Detects the objects of the session's preview (api/v6/ai_detection). */
suspend fun ApiService.scanObject(lang: String, sessionId: String?, originalPreviewImage: File?): Response<ScanObjectResponse> =
    detectObjects(lang, originalPreviewImage?.toPart("image"), optionsPart(sessionId)).await()

/**
 * Erases from the session's preview (api/v6/erase): the brush mask ("mask_brush") and the selected objects
 * ("mask_objects", a JSON list), on top of the earlier erases ("mask_base").
 */
suspend fun ApiService.eraseObject(
    sessionId: String?,
    originalImage: File?,
    maskBase: File?,
    maskBrush: File?,
    maskObjects: List<MaskObject>?,
): Response<EraseObjectResponseV5> = eraseObject(
    originalImage?.toPart("image"),
    maskBase?.toPart("mask_base"),
    maskBrush?.toPart("mask_brush"),
    maskObjects?.let { MultipartBody.Part.createFormData("mask_objects", gson.toJson(it)) },
    optionsPart(sessionId),
).await()

/**
 * Renders the full-size result (api/v6/save_large_image), called as `with(call) { request.saveLargeImageRequest() }`:
 * the erased preview ("image"), the original ("original_image", until the server holds it) and the mask
 * of the erases ("preview_mask").
 */
val ApiService.saveLargeImageRequest: suspend SaveLargeImageModel.() -> Response<LargeImageResponse>
    get() = {
        saveLargeImage(
            previewImageFile?.toPart("image"),
            optionsPart(sessionId),
            originalImageFile?.toPart("original_image"),
            previewMask?.toPart("preview_mask"),
        ).await()
    }

/** Upscales the image (api/v2/enhance, or api/v2/pro/enhance when pro); the listener hears the request start and end. */
suspend fun ApiService.enhance(image: File, pro: Boolean, listener: Listener): Response<EnhanceImageResponse> =
    if (pro) enhanceProImage(image.toPart("image"), optionsPart(null), listener).await()
    else enhanceImage(image.toPart("image"), optionsPart(null), listener).await()

/** Restyles the image (api/v1/restyle) with a style id from getRestyleStyles, sent as "transformerType". */
suspend fun ApiService.restyle(image: File, style: String): Response<RestyleImageResponse> =
    restyleImage(image.toPart("image"), optionsPart(null), MultipartBody.Part.createFormData("transformerType", style)).await()
