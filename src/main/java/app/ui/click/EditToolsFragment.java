/*
 * The dialog lifecycle runs M, then N, then X. M applies the dialog style, N inflates the layout
 * and keeps its root, and X wires the buttons and stars and reapplies any earlier selection.
 * selectOption keeps selectedOption, the stars and the rate button in step. submitRating reads
 * that value to choose between the store and a feedback mail, then dismisses.
 */
package app.ui.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.listeners.ActionClickListener;
import app.listeners.EditorBackClickListener;
import app.listeners.ToolClickListener;
import app.listeners.TutorialClickListener;
import ixvelio.app.remove.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import utils.EmailUtils;

/**
 * Rate-app popup: five stars, a rate button, a close button (logs, then onClose) and a "later"
 * button (logs, then dismisses). Four or five stars open the store page; fewer open a feedback
 * mail. A rating is remembered as submitted_rating.
 */
public final class EditToolsFragment extends androidx.fragment.app.l_2 {
    public static final int NO_VALUE = 0;
    private static final int[] STAR_IDS = {R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5};

    public Function0<Unit> onClose;
    /** Stars chosen, NO_VALUE while none is. */
    public int selectedOption = NO_VALUE;
    private View root;

    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);
        this.w0(1, R.style.CenterDialog);
    }

    @Override
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that selectOption can update the stars after creation.
        root = inflater.inflate(R.layout.dialog_rate_app, container, false);
        return root;
    }

    @Override
    public void X(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btnClose).setOnClickListener(new ToolClickListener(this, 1));
        view.findViewById(R.id.tvLater).setOnClickListener(new ActionClickListener(this, 1));
        // Only the first three stars are wired to selectOption here; stars four and five get their
        // own listeners below.
        for (int i = 0; i < 3; i++) {
            int option = i + 1;
            view.findViewById(STAR_IDS[i]).setOnClickListener(v -> selectOption(option));
        }
        view.findViewById(R.id.ivStar4).setOnClickListener(new TutorialClickListener(this, 1));
        view.findViewById(R.id.ivStar5).setOnClickListener(new EditorBackClickListener(this, 1));
        view.findViewById(R.id.btnRate).setOnClickListener(v -> submitRating());
        // Reapplies a choice made before the view existed, or disables the rate button while none
        // is.
        selectOption(selectedOption);
    }

    /** Marks the first option stars as chosen. */
    public void selectOption(int option) {
        selectedOption = option;
        // Before N has run there is no view to update; the value is still kept and X applies it
        // later.
        if (root == null) {
            return;
        }
        for (int i = 0; i < STAR_IDS.length; i++) {
            // Option 3 selects stars one to three and clears four and five; NO_VALUE clears all
            // five.
            root.findViewById(STAR_IDS[i]).setSelected(i < option);
        }
        root.findViewById(R.id.btnRate).setEnabled(option != NO_VALUE);
    }

    private void submitRating() {
        // Stored before the choice is acted on, so the rating counts as submitted whichever way it
        // goes.
        requireContext().getSharedPreferences("snap_edit", 0).edit().putBoolean("submitted_rating", true).apply();
        if (selectedOption >= 4) {
            String packageName = requireContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            EmailUtils.sendEmail(requireContext(), getString(R.string.feedback_email),
                    getString(R.string.rating_email_subject, ixvelio.app.remove.BuildConfig.VERSION_NAME));
        }
        dismiss();
    }
}
