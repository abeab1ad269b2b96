/*
 * Handles a tap on the high tier option of the tier dialog. It logs a POPUP_SELECT_TIER_TAP
 * analytics event tagged with the session and the tier. If HIGH quality is available, it runs the
 * owner's high-tier callback and closes the dialog. Otherwise it shows a small-image toast that
 * reports its launch, auto-dismiss and tap-close events.
 */
package app.ui.click

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import editor.ImageQuality
import ixvelio.app.remove.R
import tracking.TrackingEvent
import app.listeners.PopupToast

class HighTierClickListener(
    val owner: TierSelectDialogFragment,
    val availableQualities: List<ImageQuality>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sessionId = owner.sessionId
        val bundle = Bundle()
        // A missing session is sent as an empty string, so the event always carries the session_id
        // key.
        bundle.putString("session_id", sessionId ?: "")
        bundle.putAll(bundleOf("tier" to "high"))
        Firebase.analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle)
        if (ImageQuality.HIGH in availableQualities) {
            owner.onHighTierAction?.invoke()
            owner.dismissTierDialog()
        } else {
            PopupToast.PopupToastBuilder().apply {
                marginBottom = 3
                content = owner.getString(R.string.toast_small_image)
                iconRes = R.drawable.ic_information_circle
                launchEvent = TrackingEvent("TOAST_IMAGE_SIZE_SMALL_LAUNCH")
                autoDismissEvent = TrackingEvent("TOAST_IMAGE_SIZE_SMALL_AUTO_DISMISS")
                tapCloseEvent = TrackingEvent("TOAST_IMAGE_SIZE_SMALL_TAP_CLOSE")
            }.build()
                .show(owner.e0(), owner.f0?.rootView as ViewGroup)
        }
    }
}
