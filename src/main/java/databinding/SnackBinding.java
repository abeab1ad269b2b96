/*
 * Groups the snack message view's icon, message text and primary action button inside a card.
 * There is no inflate or bind, so the caller passes every view.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding of R.layout.snack_message_view. */
public final class SnackBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView tsbIcon;
    public final TextView tsbMessage;
    public final AppCompatImageButton tsbPrimaryAction;
    /**
     * A separate CardView. getRoot returns the FrameLayout rootView, not this card.
     */
    public final CardView tsbRoot;

    public SnackBinding(FrameLayout rootView, AppCompatImageView tsbIcon, TextView tsbMessage,
            AppCompatImageButton tsbPrimaryAction, CardView tsbRoot) {
        this.rootView = rootView;
        this.tsbIcon = tsbIcon;
        this.tsbMessage = tsbMessage;
        this.tsbPrimaryAction = tsbPrimaryAction;
        this.tsbRoot = tsbRoot;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
