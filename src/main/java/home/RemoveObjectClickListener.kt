package home

import android.view.View
import android.widget.PopupWindow
import ixvelio.app.remove.screen.home.HomeActivity

/** "Remove object" in the add-photo menu: closes the menu and opens the picker for object removal. */
class RemoveObjectClickListener(private val activity: HomeActivity, private val popup: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The menu is dismissed first, so it closes whether or not the permission is then granted.
        popup.dismiss()
        activity.requestStoragePermissionFor(StoragePermissionListener.ACTION_REMOVAL)
    }
}
