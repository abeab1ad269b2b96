package home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import dialog.PermissionDialog

/** Opens this app's page in the system settings, where a permanently denied permission can be granted. */
class PermissionDialogListener(private val activity: Activity) : PermissionDialog.Listener {
    override fun onOpenSettings() {
        // The "package" scheme with this package name selects this app's own details page in
        // settings.
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
        )
    }
}
