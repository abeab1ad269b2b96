package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.listeners.BrushSizeSliderListener;
import app.listeners.BrushSizeTouchListener;
import app.listeners.EditorBackClickListener;
import app.listeners.RedoClickListener;
import app.listeners.TutorialClickListener;
import app.listeners.UndoClickListener;
import databinding.LayoutEditToolsBinding;

import ixvelio.app.remove.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Tool panel of the editor. Two modes: AUTO_AI, where taps on the picture select detected objects
 * (the pad's Tool.OBJECT), and MANUAL, where one finger brushes (Tool.BRUSH) with tool 1, the brush,
 * or tool 2, the eraser of brush strokes. A slider sets the brush size, and the action button runs
 * the removal. The screen hears of every change through the callbacks.
 */
public final class EditToolsView extends LinearLayout {
    public final LayoutEditToolsBinding binding;
    /**
     * This view starts in auto AI mode, so the pad starts on Tool.OBJECT.
     */
    public Mode mode = Mode.AUTO_AI;
    /** 1 the brush, 2 the eraser. */
    public int selectedTool = 1;
    /** Told after a tool button is chosen: true for the eraser, false for the brush. */
    public Function1<? super Boolean, Unit> onToolChanged;
    /** Told after the mode changes. */
    public Function1<? super Mode, Unit> onModeChanged;
    /** Told of brush sizes from the slider: true while the size is being set, false when the touch ends. */
    public Function2<Boolean, Integer, Unit> onBrushSizeChanged;
    /** Told when the action button is clicked. */
    public Function0<Unit> onActionClick;

    public EditToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_tools, this);
        this.binding = LayoutEditToolsBinding.bind(this);
        this.binding.tvAuto.setOnClickListener(new TutorialClickListener(this, 0));
        this.binding.btnBrush.setOnClickListener(new UndoClickListener(this, 0));
        this.binding.btnEraser.setOnClickListener(new RedoClickListener(this, 0));
        this.binding.btnAction.setOnClickListener(new EditorBackClickListener(this, 0));
        this.binding.sliderBrushSize.addOnChangeListener(new BrushSizeSliderListener(this));
        this.binding.sliderBrushSize.addOnSliderTouchListener(new BrushSizeTouchListener(this));
        // The counterpart of the auto tab (TutorialClickListener 0): the manual panel replaces the
        // auto one, which keeps its space.
        this.binding.tvManual.setOnClickListener(view -> {
            // INVISIBLE rather than GONE keeps the auto panel's space, so the layout does not jump
            // when tabs switch.
            this.binding.autoView.setVisibility(View.INVISIBLE);
            this.binding.manualView.setVisibility(View.VISIBLE);
            this.mode = Mode.MANUAL;
            // Mode is set before updateMode, which marks the tabs and reports the new value.
            updateMode();
        });
        // These run in the constructor, before any callback can be set, so onModeChanged is still
        // null and only the buttons and tabs get marked. The screen must read mode itself at
        // start.
        updateToolSelection();
        updateMode();
    }

    public final LayoutEditToolsBinding getBinding() {
        return this.binding;
    }

    public final Function2<Boolean, Integer, Unit> getOnBrushSizeChanged() {
        return this.onBrushSizeChanged;
    }

    /** The pad's tool for the current mode. */
    public final Tool getTool() {
        // MANUAL always gives BRUSH, whichever of brush or eraser is chosen; that choice reaches
        // the screen only through onToolChanged.
        return this.mode == Mode.AUTO_AI ? Tool.OBJECT : Tool.BRUSH;
    }

    /** Marks the chosen tool button. */
    public final void updateToolSelection() {
        // Exactly one button is marked while selectedTool is 1 or 2; any other value marks
        // neither.
        this.binding.btnBrush.setSelected(this.selectedTool == 1);
        this.binding.btnEraser.setSelected(this.selectedTool == 2);
    }

    /** Marks the tab of the current mode and tells the screen. */
    public final void updateMode() {
        this.binding.tvAuto.setSelected(this.mode == Mode.AUTO_AI);
        this.binding.tvManual.setSelected(this.mode == Mode.MANUAL);
        // The callback is read once into a local; while it is null the change is only shown, not
        // reported.
        Function1<? super Mode, Unit> listener = this.onModeChanged;
        if (listener != null) {
            listener.invoke(this.mode);
        }
    }

    /** What a touch on the drawing pad does. */
    public enum Tool {
        BRUSH,
        OBJECT
    }

    public enum Mode {
        AUTO_AI,
        MANUAL
    }
}
