/*
 * Handles a tap on the pro tier option and logs the same tap event, with tier set to pro. When
 * BEST quality is available it confirms and closes the dialog; otherwise it shows the small-image
 * toast with no tracking events.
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
import app.listeners.PopupToast

class ProTierClickListener(
    val owner: TierSelectDialogFragment,
    val availableQualities: List<ImageQuality>
) : View.OnClickListener {
    override fun onClick(v: View) {
        val sessionId = owner.sessionId
        val bundle = Bundle()
        bundle.putString("session_id", sessionId ?: "")
        bundle.putAll(bundleOf("tier" to "pro"))
        Firebase.analytics.logEvent("POPUP_SELECT_TIER_TAP", bundle)
        if (ImageQuality.BEST in availableQualities) {
            // The confirm callback runs only when owner.F0 is non-null.
            owner.F0?.let { dialog ->
                owner.onProTierConfirm?.invoke(dialog)
            }
            // Dismissal happens even when the confirm callback was skipped.
            owner.dismissTierDialog()
        } else {
            PopupToast.PopupToastBuilder().apply {
                marginBottom = 3
                content = owner.getString(R.string.toast_small_image)
                iconRes = R.drawable.ic_information_circle
            }.build()
                .show(owner.e0(), owner.f0?.rootView as ViewGroup)
        }
    }
}
