package ui

import android.view.View
import android.widget.PopupWindow

/** Dismisses the popup whose view was tapped. */
class PopupDismissClickListener(private val popup: PopupWindow, private val kind: Int) : View.OnClickListener {
    /**
     * Any tap dismisses the popup given at construction, whichever view was tapped.
     */
    override fun onClick(view: View?) {
        popup.dismiss()
    }
}
