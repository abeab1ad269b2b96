/*
 * The id picks the action: 0 selects tool 2 on the edit tools view, 1 runs the tier dialog's
 * high-tier action, 2 performs redo in the photo editor, and any other id starts SettingActivity
 * from the home screen. The target Object is cast to the type its branch expects, so id and target
 * must match. Redo first uses the view model's redo history, passing an analytics event and then a
 * RedoCoroutine to CoroutineLaunchers.launch. Only when that history is empty does it move a
 * stroke back on the drawing view's own stacks.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.click.TierSelectDialogFragment;

import editor.RedoCoroutine;

import androidx.lifecycle.ViewModelKt;

import i5.CoroutineLaunchers;

import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;
import ixvelio.app.remove.screen.setting.SettingActivity;

public final class RedoClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public RedoClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 0:
                EditToolsView editToolsView = (EditToolsView) obj;
                e4.d_2.k(editToolsView, "this$0");
                // Tool 2 is paired with TRUE to onToolChanged, while the undo listener's tool 1
                // branch sends FALSE. selectedTool is set before updateToolSelection so that the
                // refresh sees the new tool.
                editToolsView.selectedTool = 2;
                editToolsView.updateToolSelection();
                Function1 toolCallback = editToolsView.onToolChanged;
                if (toolCallback != null) {
                    toolCallback.invoke(Boolean.TRUE);
                    return;
                }
                return;
            case 1:
                TierSelectDialogFragment fragment = (TierSelectDialogFragment) obj;
                e4.d_2.k(fragment, "this$0");
                Function0<Unit> action = fragment.onHighTierAction;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 2:
                EditPhotoActivity activity = (EditPhotoActivity) obj;
                e4.d_2.k(activity, "this$0");
                // View-model history is tried before brush strokes here, the reverse of the undo
                // listener, which tries strokes first.
                if (!activity.getViewModel().redoHistory.isEmpty()) {
                    editor.EditPhotoViewModel viewModel = activity.getViewModel();
                    String sessionId = viewModel.sessionId;
                    String imageId = viewModel.imageId;
                    new Bundle();
                    Bundle bundle = new Bundle();
                    // Null ids are sent as empty strings so both keys are always present in the
                    // bundle.
                    bundle.putString("session_id", sessionId != null ? sessionId : "");
                    bundle.putString("image_id", imageId != null ? imageId : "");
                    // Lazily creates the shared analytics instance
                    if (ka.a_2.a == null) {
                        synchronized (ka.a_2.b) {
                            // The check is repeated under the lock so that concurrent first clicks
                            // create only one instance.
                            if (ka.a_2.a == null) {
                                firebase.FirebaseApp app = firebase.FirebaseApp.b();
                                app.a();
                                ka.a_2.a = FirebaseAnalytics.getInstance(app.a);
                            }
                        }
                    }
                    FirebaseAnalytics analytics = ka.a_2.a;
                    e4.d_2.i(analytics);
                    analytics.a.c(null, "EDITOR_CLICK_REDO", bundle, false, true, null);
                    if (!viewModel.redoHistory.isEmpty()) {
                        // The redo work goes to CoroutineLaunchers.launch with the view model's
                        // scope and Dispatchers.IO, so it is tied to the view model's lifetime.
                        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0, new RedoCoroutine(viewModel, null), 2, null);
                    }
                } else {
                    databinding.EditPhotoBinding editPhotoBinding = activity.binding;
                    if (editPhotoBinding == null) {
                        e4.d_2.r("binding");
                        throw null;
                    } else if (editPhotoBinding.drawingLayout.canRedo()) {
                        databinding.EditPhotoBinding editPhotoBinding2 = activity.binding;
                        if (editPhotoBinding2 == null) {
                            e4.d_2.r("binding");
                            throw null;
                        }
                        databinding.DrawingLayoutBinding drawingBinding = editPhotoBinding2.drawingLayout.binding;
                        if (drawingBinding == null) {
                            e4.d_2.r("binding");
                            throw null;
                        }
                        SnapDrawingView drawingView = drawingBinding.vIxveLio;
                        // Moves the last undone path back onto the drawn paths
                        if (!drawingView.redoStack.isEmpty()) {
                            drawingView.undoStack.add(drawingView.redoStack.pop());
                            // invalidate redraws the view with the restored path.
                            // brushChangeListener runs after both stacks have changed, so it sees
                            // the new state.
                            drawingView.invalidate();
                            Function0<Unit> changed = drawingView.brushChangeListener;
                            if (changed != null) {
                                changed.invoke();
                            }
                        }
                    }
                }
                return;
            default:
                // Any id other than 0, 1 or 2 lands here, including negative ones.
                HomeActivity homeActivity = (HomeActivity) obj;
                e4.d_2.k(homeActivity, "this$0");
                homeActivity.startActivity(new Intent(homeActivity, SettingActivity.class));
                return;
        }
    }
}
