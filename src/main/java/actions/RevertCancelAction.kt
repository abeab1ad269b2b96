package actions

import ixvelio.app.remove.screen.editor.EditPhotoActivity

/** Cancel of the revert popup: the edits stay; the popup closes itself. */
@Suppress("unused")
class RevertCancelAction(private val activity: EditPhotoActivity) : () -> Unit {
    /**
     * Left empty, so the edits stay as they are and nothing else runs.
     */
    override fun invoke() {
    }
}
