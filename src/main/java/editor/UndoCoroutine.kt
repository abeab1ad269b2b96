package editor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.BitmapUtils

/**
 * The undo of the model history that UndoClickListener launches (a suspend lambda): the latest erase
 * result moves onto the redo history, and the previous result's preview (the original when none is
 * left), the removed ids without that erase's ones and the save state are brought back.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class UndoCoroutine(viewModel: EditPhotoViewModel, completion: Continuation<*>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> by (undo(viewModel) as Function2<CoroutineScope, Continuation<Unit>, Any?>)

/**
 * Does nothing when the edit history is empty.
 */
private fun undo(viewModel: EditPhotoViewModel): suspend CoroutineScope.() -> Unit = {
    if (viewModel.editHistory.isNotEmpty()) {
        val undone = viewModel.editHistory.pop()
        viewModel.redoHistory.push(undone)
        // peek, not pop: the previous result stays on the history as the current one.
        val previous = if (viewModel.editHistory.isNotEmpty()) viewModel.editHistory.peek() else null
        val preview = previous?.editedImage?.image?.let { BitmapUtils.decodeImage(it, viewModel.context) }
            ?: viewModel.originalBitmap
        // Back at the original, the image id is the session's again, as after the scan.
        viewModel.imageId = previous?.editedImage?.imageId ?: viewModel.sessionId
        // Removed before emitting, so collectors get the set without the undone erase's ids.
        viewModel.removedIds.removeAll(undone.deletedIds)
        viewModel.previewBitmapChannel.emit(preview)
        viewModel.removeIdsChannel.emit(viewModel.removedIds.toSet())
        // Saving stays on only while an edit remains; after undoing the last one, only the
        // original is left.
        viewModel.saveStateChannel.value = viewModel.editHistory.isNotEmpty()
        viewModel.saved = false
    }
}
