/*
 * Inflates dialog_rating and wires its two buttons; each button dismisses the dialog before
 * calling the callback the host assigned, so when that callback is null a tap just closes the
 * dialog.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Asks the user to rate the app: submit hands the stars to [listener], later runs [cancelAction]. */
class RatingDialog : DialogFragment() {

    fun interface Listener {
        fun onRatingSubmitted(stars: Int)
    }

    var cancelAction: (() -> Unit)? = null

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
        // The bar is read when the button is clicked, not when the view is built, so the stars
        // chosen last are the ones sent.
        view.findViewById<Button>(R.id.btnRatingSubmit).setOnClickListener {
            dismiss()
            // RatingBar.rating is a float and toInt drops the fraction, so 3.5 stars reach the
            // listener as 3.
            listener?.onRatingSubmitted(ratingBar.rating.toInt())
        }
        view.findViewById<Button>(R.id.btnRatingLater).setOnClickListener {
            dismiss()
            cancelAction?.invoke()
        }
        return view
    }
}
