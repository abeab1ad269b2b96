package home

import ixvelio.app.remove.customview.BottomSheetToolsView
import ixvelio.app.remove.screen.home.HomeActivity

/** A tool chosen in home's bottom sheet (which folds itself away): the picker opens for that tool's feature. */
class ToolsCallback(private val activity: HomeActivity) : BottomSheetToolsView.OnToolSelectedListener {
    override fun onToolSelected(tool: BottomSheetToolsView.Tool) {
        // The when is an exhaustive expression over Tool, so a new Tool value fails to compile
        // until it is mapped here.
        activity.requestStoragePermissionFor(
            when (tool) {
                BottomSheetToolsView.Tool.ENHANCE -> StoragePermissionListener.ACTION_ENHANCE
                BottomSheetToolsView.Tool.RESTYLE -> StoragePermissionListener.ACTION_RESTYLE
                BottomSheetToolsView.Tool.REMOVE_OBJECT -> StoragePermissionListener.ACTION_REMOVAL
            },
        )
    }
}
