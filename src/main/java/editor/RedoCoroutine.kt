package editor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.BitmapUtils

/**
 * The redo of the model history that RedoClickListener launches (a suspend lambda): the latest
 * undone erase result goes back onto the edit history with its preview and removed ids.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class RedoCoroutine(viewModel: EditPhotoViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by (redo(viewModel) as Function2<CoroutineScope, Continuation<Unit>, Any?>)

/**
 * Does nothing when the redo history is empty.
 */
private fun redo(viewModel: EditPhotoViewModel): suspend CoroutineScope.() -> Unit = {
    if (viewModel.redoHistory.isNotEmpty()) {
        val redone = viewModel.redoHistory.pop()
        viewModel.editHistory.push(redone)
        // An entry with no image keeps the current preview and image id.
        redone.editedImage?.image?.let { BitmapUtils.decodeImage(it, viewModel.context) }?.let {
            viewModel.previewBitmapChannel.emit(it)
        }
        redone.editedImage?.imageId?.let { viewModel.imageId = it }
        // Ids are added before the set is emitted; toSet sends a copy, so later changes do not
        // reach collectors.
        viewModel.removedIds.addAll(redone.deletedIds)
        viewModel.removeIdsChannel.emit(viewModel.removedIds.toSet())
        // There is again an unsaved edit.
        viewModel.saveStateChannel.value = true
        viewModel.saved = false
    }
}
