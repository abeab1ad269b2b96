package utils

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours the status bar; lightIcons = true asks for dark icons that read on a light bar. */
fun Activity.setStatusBarColor(@ColorRes color: Int, lightIcons: Boolean) {
    window.statusBarColor = ContextCompat.getColor(this, color)
    val flags = window.decorView.systemUiVisibility
    window.decorView.systemUiVisibility =
        if (lightIcons) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}
