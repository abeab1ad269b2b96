/*
 * Compound view that inflates the snack message layout, binds its icon, message text, close button
 * and card root into a SnackBinding, and offers setters that restyle those views. Every setter
 * goes through binding, which is only non-null once the constructor has found all four child
 * views. The close button's click is routed through PopupClickListener with action 0, which does
 * nothing but invoke the supplied function.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import databinding.SnackBinding;
import kotlin.jvm.functions.Function0;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import ixvelio.app.remove.R;

public final class SnackMessageView extends LinearLayout {
    public SnackBinding binding;

    public SnackMessageView(Context context) {
        super(context);
        // Inflated with attachToRoot false and then added by hand, so the layout's root becomes
        // this LinearLayout's only child.
        View inflate = LayoutInflater.from(context).inflate(R.layout.snack_message_view, this, false);
        addView(inflate);
        // missingId always holds the id currently being looked up. If a lookup fails, the
        // exception names that view. For example, if the icon and message are found but the
        // primary action is not, the error names tsbPrimaryAction.
        int missingId = R.id.tsbIcon;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(inflate, R.id.tsbIcon);
        if (appCompatImageView != null) {
            missingId = R.id.tsbMessage;
            TextView textView = ViewBindings.findChildViewById(inflate, R.id.tsbMessage);
            if (textView != null) {
                missingId = R.id.tsbPrimaryAction;
                AppCompatImageButton appCompatImageButton = ViewBindings.findChildViewById(inflate, R.id.tsbPrimaryAction);
                if (appCompatImageButton != null) {
                    missingId = R.id.tsbRoot;
                    CardView cardView = ViewBindings.findChildViewById(inflate, R.id.tsbRoot);
                    if (cardView != null) {
                        this.binding = new SnackBinding((FrameLayout) inflate, appCompatImageView, textView, appCompatImageButton, cardView);
                        return;
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Every successful path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Takes a color resource id, not a color value, and resolves it against this view's context,
     * so theme-dependent colors follow the current context.
     */
    public final void setColor(int colorRes) {
        CardView cardView = this.binding.tsbRoot;
        Context context = getContext();
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public final void setIcon(int iconRes) {
        this.binding.tsbIcon.setImageResource(iconRes);
    }

    public final void setMessage(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "message");
        this.binding.tsbMessage.setText(charSequence);
    }

    public final void setOnClosePressedListener(Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "onClose");
        // Each call replaces the previous click listener, so only the most recent onClose runs.
        this.binding.tsbPrimaryAction.setOnClickListener(new PopupClickListener(action, 0));
    }
}
