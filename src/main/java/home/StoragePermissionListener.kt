/*
 * Turns the outcome of one Dexter storage permission request into the next step of a home feature.
 * The action code given at construction picks the feature name that the image picker receives. A
 * denial acts only when it is permanent. A rationale prompt continues the request without showing
 * an explanation.
 */
package home

import android.content.Intent
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ixvelio.app.remove.screen.home.HomeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/**
 * The storage permission asked for one home feature ([action]): granted opens the image picker with that
 * feature, a permanent denial shows the permission dialog.
 */
class StoragePermissionListener(private val action: Int, private val activity: HomeActivity) : PermissionListener {

    /**
     * These action codes are passed in by ToolsCallback and RemoveObjectClickListener, and
     * onPermissionGranted maps each one to a picker feature name.
     */
    companion object {
        const val ACTION_REMOVAL = 1
        const val ACTION_ENHANCE = 2
        const val ACTION_RESTYLE = 3
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        // Any code other than 2 or 3, including 1 and any unknown value, becomes "REMOVAL".
        val feature = when (action) {
            ACTION_ENHANCE -> "ENHANCE"
            ACTION_RESTYLE -> "RESTYLE"
            else -> "REMOVAL"
        }
        activity.startActivity(Intent(activity, ImagePickerActivity::class.java).putExtra("FEATURE", feature))
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        // A denial that can still be asked again does nothing, so the user can tap the same entry
        // again to retry.
        if (response != null && response.isPermanentlyDenied) {
            HomeActivity.showPermissionDialog(activity)
        }
    }

    override fun onPermissionRationaleShouldBeShown(request: PermissionRequest?, token: PermissionToken?) {
        // Continuing straight away means the system prompt comes up without an explanation first.
        token?.continuePermissionRequest()
    }
}
