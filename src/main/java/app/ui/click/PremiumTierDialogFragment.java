package app.ui.click;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ixvelio.app.remove.R;

/**
 * Enhance tier picker: standard (ShareClickListener kind 0) or pro (MiscClickListener kind 0); each
 * logs its tier, tells tierListener and dismisses.
 */
public final class PremiumTierDialogFragment extends androidx.fragment.app.l_2 {
    public enum TierType {
        STANDARD,
        PRO
    }

    /**
     * Always STANDARD. Only read, into unused locals, by the tier click listeners (ShareClickListener
     * and MiscClickListener kind 0); it changes nothing.
     */
    public static final TierType NO_VALUE = TierType.STANDARD;

    public interface TierListener {
        void onStandardSelected();

        void onProSelected();
    }

    public TierListener tierListener;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        // No title bar; CenterDialog styles the dialog window.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_premium_tier, container, false);
    }

    @Override
    public void X(View view, Bundle savedInstanceState) {
        // Kind 0 picks the tier behaviour inside these shared listener classes.
        view.findViewById(R.id.vStandardTier).setOnClickListener(new ShareClickListener(this, 0));
        view.findViewById(R.id.vProTier).setOnClickListener(new MiscClickListener(this, 0));
    }

    /**
     * Public so the tier listeners can close the dialog after they report a choice.
     */
    public void dismissDialog() {
        dismiss();
    }
}
