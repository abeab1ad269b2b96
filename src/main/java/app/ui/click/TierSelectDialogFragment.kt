/*
 * The dialog inflates its layout in N and wires it in X. The normal tier calls onNormalTierAction,
 * if set, and then dismisses. The high and pro tiers hand their click to listeners that receive
 * this dialog and imageQualities.
 */
package app.ui.click

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.l_2
import editor.ImageQuality
import ixvelio.app.remove.R

/**
 * Editor save-quality picker: normal, high (HighTierClickListener) or pro (ProTierClickListener),
 * the last two offered only when the picture is large enough (imageQualities).
 */
class TierSelectDialogFragment : l_2() {
    var sessionId: String? = null
    /**
     * Read when X runs, so it must be set before the view is created; by default the list holds
     * NORMAL alone.
     */
    var imageQualities: List<ImageQuality> = listOf(ImageQuality.NORMAL)
    var onNormalTierAction: (() -> Unit)? = null
    @JvmField var onHighTierAction: (() -> Unit)? = null
    var onProTierConfirm: ((Dialog) -> Unit)? = null

    override fun M(savedInstanceState: Bundle?) {
        super.M(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun N(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tier_select, container, false)

    override fun X(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.vNormalTier).setOnClickListener {
            onNormalTierAction?.invoke()
            dismissTierDialog()
        }
        view.findViewById<View>(R.id.vHighTier).setOnClickListener(HighTierClickListener(this, imageQualities))
        view.findViewById<View>(R.id.vProTier).setOnClickListener(ProTierClickListener(this, imageQualities))
    }

    fun dismissTierDialog() {
        dismiss()
    }
}
