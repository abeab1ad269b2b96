package utils

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Colours the status bar; lightStatusBar = true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (a light bar, so the icons are
 * drawn dark), false clears it (light icons).
 */
fun Activity.setStatusBarColor(@ColorRes color: Int, lightStatusBar: Boolean) {
    window.statusBarColor = ContextCompat.getColor(this, color)
    // The current flags are read first so only the light-status-bar bit changes and the other
    // flags are kept.
    val flags = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility =
        if (lightStatusBar) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
