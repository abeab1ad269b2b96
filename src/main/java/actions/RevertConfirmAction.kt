package actions

import ixvelio.app.remove.screen.editor.EditPhotoActivity

/** Confirm of the revert popup: the editor goes back to the original picture. */
class RevertConfirmAction(private val activity: EditPhotoActivity) : () -> Unit {
    override fun invoke() {
        // All the revert work is in the activity; this only forwards the confirm.
        activity.revertToOriginal()
    }
}
