/*
 * Runs as a two-step suspend state machine. invoke builds a fresh instance through create and
 * starts invokeSuspend. That step copies the stroke history, then suspends in withContext while
 * drawMask paints on the default dispatcher. On resumption it passes the bitmap, possibly null, to
 * next. The view's undoStack and snapshotBitmap are the shared state read at the start.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import ixvelio.app.remove.customview.SnapDrawingView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body of IxveLioPadView.exportBitmap: builds the brush mask off the main thread, then
 * hands it to next on the caller's (main) dispatcher. The mask has the image's pixel size: black
 * where nothing is brushed, white under the brush strokes; eraser strokes paint black again.
 */
public final class ExportBitmapContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SnapDrawingView view;
    public final Function1<? super Bitmap, Unit> next;
    /**
     * 0 before the first run and 1 once withContext has been entered; any other value at resume
     * throws.
     */
    public int label;

    public ExportBitmapContinuation(SnapDrawingView view, Function1<? super Bitmap, Unit> next, Continuation<? super ExportBitmapContinuation> completion) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, (Continuation<Object>) completion);
        this.view = view;
        this.next = next;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance, so label begins at 0.
        return (Continuation<Unit>) (Continuation<?>) new ExportBitmapContinuation(view, next, (Continuation<? super ExportBitmapContinuation>) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ExportBitmapContinuation) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Read on the main thread, where the strokes are recorded.
                List<SnapDrawingView.BrushAction> actions = new ArrayList<>(view.undoStack);
                Bitmap target = view.snapshotBitmap;
                label = 1;
                // label is set before the call, so that when withContext suspends and later
                // resumes, invokeSuspend enters case 1 with the bitmap as result.
                result = BuildersKt.withContext(Dispatchers.getDefault(),
                        (Function2<CoroutineScope, Continuation<? super Bitmap>, Object>) (scope, continuation) -> drawMask(actions, target),
                        this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure from drawMask, so next is never called with a failed result.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both the direct return of withContext and the resumed path reach here with the mask or
        // null.
        next.invoke((Bitmap) result);
        return Unit.INSTANCE;
    }

    /**
     * Replays the actions into the snapshot bitmap and returns a copy, so a later export does not
     * change a mask already handed on. Null when the image has not been laid out yet.
     */
    public static Bitmap drawMask(List<SnapDrawingView.BrushAction> actions, Bitmap target) {
        if (target == null) {
            return null;
        }
        Canvas canvas = new Canvas(target);
        // Clears the previous export: every pixel starts black before the strokes are replayed.
        canvas.drawColor(Color.BLACK);
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        // Round joins and caps make consecutive line segments of one stroke overlap without gaps.
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        Paint dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        // Actions are replayed oldest first, so an eraser stroke turns earlier white back to black
        // and a later brush stroke whitens it again.
        for (SnapDrawingView.BrushAction action : actions) {
            int color = action.isErase ? Color.BLACK : Color.WHITE;
            linePaint.setColor(color);
            dotPaint.setColor(color);
            linePaint.setStrokeWidth(action.brushSize * 2);
            for (SnapDrawingView.StrokeElement element : action.paths) {
                if (element instanceof SnapDrawingView.StrokeElement.LineElement) {
                    SnapDrawingView.StrokeElement.LineElement line = (SnapDrawingView.StrokeElement.LineElement) element;
                    canvas.drawLine(line.startX, line.startY, line.endX, line.endY, linePaint);
                } else if (element instanceof SnapDrawingView.StrokeElement.PointElement) {
                    SnapDrawingView.StrokeElement.PointElement point = (SnapDrawingView.StrokeElement.PointElement) element;
                    canvas.drawCircle(point.startX, point.startY, point.radius, dotPaint);
                }
            }
        }
        return target.copy(Bitmap.Config.ARGB_8888, false);
    }
}
