/*
 * The id picks the action: 0 selects tool 1 on the edit tools view, 1 closes the save-finish
 * dialog and runs its dismiss action, 2 performs undo in the photo editor, and any other id asks
 * the home screen for storage permission and passes an add-photo event to analytics. Undo tries
 * the drawing view's own strokes first and falls back to the view model's edit history, the
 * reverse of the redo order. The target is stored as Object and cast per branch, so the id and the
 * target's type must match.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.click.SaveFinishDialogFragment;

import editor.UndoCoroutine;

import androidx.lifecycle.ViewModelKt;

import i5.CoroutineLaunchers;

import kotlinx.coroutines.Dispatchers;

import ixvelio.app.remove.customview.EditToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.home.HomeActivity;

public final class UndoClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    public UndoClickListener(Object obj, int i) {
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
                // Tool 1 goes to onToolChanged with FALSE, the counterpart of the redo listener's
                // tool 2 with TRUE. selectedTool is set before updateToolSelection so that the
                // refresh sees it.
                editToolsView.selectedTool = 1;
                editToolsView.updateToolSelection();
                Function1 toolCallback = editToolsView.onToolChanged;
                if (toolCallback != null) {
                    toolCallback.invoke(Boolean.FALSE);
                    return;
                }
                return;
            case 1:
                SaveFinishDialogFragment fragment = (SaveFinishDialogFragment) obj;
                e4.d_2.k(fragment, "this$0");
                // The dialog is dismissed before the action runs; with a null action, the click
                // only dismisses.
                fragment.dismiss();
                Function0<Unit> action = fragment.onDismissAction;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 2: {
                EditPhotoActivity activity = (EditPhotoActivity) obj;
                e4.d_2.k(activity, "this$0");
                databinding.EditPhotoBinding editPhotoBinding = activity.binding;
                if (editPhotoBinding == null) {
                    e4.d_2.r("binding");
                    throw null;
                } else if (editPhotoBinding.drawingLayout.canUndo()) {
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
                    // Moves the last drawn path onto the undone paths
                    if (!drawingView.undoStack.isEmpty()) {
                        // Moving the path onto redoStack is what lets the redo listener restore
                        // it. invalidate redraws the view, and brushChangeListener runs after both
                        // stacks are updated.
                        drawingView.redoStack.add(drawingView.undoStack.pop());
                        drawingView.invalidate();
                        Function0<Unit> changed = drawingView.brushChangeListener;
                        if (changed != null) {
                            changed.invoke();
                        }
                    }
                } else if (activity.getViewModel().hasEditHistory()) {
                    editor.EditPhotoViewModel viewModel = activity.getViewModel();
                    String sessionId = viewModel.sessionId;
                    String imageId = viewModel.imageId;
                    new Bundle();
                    Bundle bundle = new Bundle();
                    // Null ids become empty strings so both keys are always set.
                    bundle.putString("session_id", sessionId != null ? sessionId : "");
                    bundle.putString("image_id", imageId != null ? imageId : "");
                    // Lazily creates the shared analytics instance
                    if (ka.a_2.a == null) {
                        synchronized (ka.a_2.b) {
                            // The check is repeated under the lock so that concurrent first clicks
                            // build only one instance.
                            if (ka.a_2.a == null) {
                                firebase.FirebaseApp app = firebase.FirebaseApp.b();
                                app.a();
                                ka.a_2.a = FirebaseAnalytics.getInstance(app.a);
                            }
                        }
                    }
                    FirebaseAnalytics analytics = ka.a_2.a;
                    e4.d_2.i(analytics);
                    analytics.a.c(null, "EDITOR_CLICK_UNDO", bundle, false, true, null);
                    if (!viewModel.editHistory.isEmpty()) {
                        // The undo work goes to CoroutineLaunchers.launch with the view-model
                        // scope and Dispatchers.IO, the same way the redo path does it.
                        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), 0, new UndoCoroutine(viewModel, null), 2, null);
                    }
                }
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity) obj;
                e4.d_2.k(homeActivity, "this$0");
                // The permission request is made before the event is passed to analytics, and this
                // event carries an empty bundle.
                homeActivity.requestStoragePermission();
                Bundle bundle = new Bundle();
                // Lazily creates the shared analytics instance
                if (ka.a_2.a == null) {
                    synchronized (ka.a_2.b) {
                        if (ka.a_2.a == null) {
                            firebase.FirebaseApp app = firebase.FirebaseApp.b();
                            app.a();
                            ka.a_2.a = FirebaseAnalytics.getInstance(app.a);
                        }
                    }
                }
                FirebaseAnalytics analytics = ka.a_2.a;
                e4.d_2.i(analytics);
                analytics.a.c(null, "HOMEPAGE_CLICK_ADD_PHOTO", bundle, false, true, null);
                return;
            }
        }
    }
}
