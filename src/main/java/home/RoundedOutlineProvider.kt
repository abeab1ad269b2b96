package home

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import ixvelio.app.remove.R

/** A rounded-rectangle outline over the whole view, for clipping the home banners. */
class RoundedOutlineProvider(context: Context) : ViewOutlineProvider() {
    private val radius = context.resources.getDimension(R.dimen.ui_corner_radius)

    override fun getOutline(view: View, outline: Outline) {
        // The size is read at each call, so the outline follows the view after layout or a resize.
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
