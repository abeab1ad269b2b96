package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import databinding.LayoutBottomSheetToolsBinding;

import ixvelio.app.remove.R;

/**
 * Sheet of tool cards at the bottom of the home screen. A tap on the remove-object card collapses
 * the sheet, then reports REMOVE_OBJECT to the listener; the other cards get no click listener
 * here.
 */
public final class BottomSheetToolsView extends FrameLayout {
    public static final int NO_VALUE = -1;
    public final LayoutBottomSheetToolsBinding binding;
    public OnToolSelectedListener listener;

    public BottomSheetToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_tools, this);
        this.binding = LayoutBottomSheetToolsBinding.bind(this);
        this.binding.toolRemoveObject.setOnClickListener(view -> {
            // The sheet collapses before the listener runs, so it is already away when the
            // permission request or picker opens.
            collapse();
            // The listener is read once, so one null check covers the call; with no listener set,
            // the tap only collapses the sheet.
            OnToolSelectedListener toolListener = this.listener;
            if (toolListener != null) {
                toolListener.onToolSelected(Tool.REMOVE_OBJECT);
            }
        });
    }

    public final void setCallback(OnToolSelectedListener callback) {
        this.listener = callback;
    }

    /** Slides the sheet up from the bottom. */
    public final void show() {
        setVisibility(View.VISIBLE);
        // The sheet starts one full height below its place. Before layout, getHeight() is 0, so it
        // then appears without sliding.
        setTranslationY(getHeight());
        animate().translationY(0.0f).setDuration(200L).start();
    }

    public final void hide() {
        // A running show animation is cancelled first, or it would keep moving the hidden sheet;
        // the reset makes the next show start from a known place.
        animate().cancel();
        setTranslationY(0.0f);
        setVisibility(View.GONE);
    }

    /** Puts the sheet away once a tool is chosen. */
    public final void collapse() {
        hide();
    }

    public enum Tool {
        REMOVE_OBJECT,
        ENHANCE,
        RESTYLE
    }

    public interface OnToolSelectedListener {
        void onToolSelected(Tool tool);
    }
}
