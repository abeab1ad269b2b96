package ui

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import home.StoragePermissionListener
import ixvelio.app.remove.screen.home.HomeActivity

/** The restyle banner on home: asks for the storage permission, then opens the picker for that feature. */
class RestyleBannerClickListener(private val activity: HomeActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The permission action matches the restyle button's; only the logged event name tells the
        // two apart.
        Firebase.analytics.logEvent("HOMEPAGE_CLICK_BANNER_RESTYLE", Bundle())
        activity.requestStoragePermissionFor(StoragePermissionListener.ACTION_RESTYLE)
    }
}
