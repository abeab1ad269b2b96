package dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import home.PermissionDialogListener
import ixvelio.app.remove.R

/**
 * Explains a missing photo permission; its button hands on to [listener], which opens the app's settings.
 * Home shows it as a plain fragment (no-arg constructor, show(fm, tag)); the picker builds it for itself with an
 * image and titles and calls show().
 */
class PermissionDialog() : DialogFragment() {

    fun interface Listener {
        fun onOpenSettings()
    }

    var listener: Listener? = null

    private var host: FragmentActivity? = null

    @DrawableRes
    private var imageRes: Int = R.drawable.img_album_permission_fragment

    @StringRes
    private var titleRes: Int = R.string.permission_storage_title

    @StringRes
    private var contentRes: Int = R.string.permission_storage_content

    /**
     * Nothing set here survives recreation: after a restore the no-arg constructor runs, with the
     * storage defaults, no listener and no host.
     */
    constructor(activity: Activity, @DrawableRes image: Int) : this() {
        // Throws ClassCastException unless activity is a FragmentActivity.
        host = activity as FragmentActivity
        imageRes = image
        listener = PermissionDialogListener(activity)
    }

    /**
     * Call before the view is created, since onCreateView reads these ids only once.
     */
    fun setTitles(@StringRes title: Int, @StringRes content: Int) {
        titleRes = title
        contentRes = content
    }

    fun show() {
        // Does nothing after the no-arg constructor, because host is then null.
        host?.let { show(it.supportFragmentManager, "PermissionDialog") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        view.findViewById<ImageView>(R.id.ivPermissionImage).setImageResource(imageRes)
        view.findViewById<TextView>(R.id.tvPermissionTitle).setText(titleRes)
        view.findViewById<TextView>(R.id.tvPermissionContent).setText(contentRes)
        view.findViewById<Button>(R.id.btnPermissionSettings).setOnClickListener {
            // Dismisses first, so the dialog is gone when the settings screen opens.
            dismiss()
            listener?.onOpenSettings()
        }
        return view
    }
}
