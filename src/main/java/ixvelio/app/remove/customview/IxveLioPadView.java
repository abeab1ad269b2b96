/*
 * Zoomable editing pad that stacks a main image, an overlay copy of the first image and a
 * SnapDrawingView, and turns single-finger gestures into brush strokes or object-mask selection.
 * onPadTouch records the down point in startX/startY. With the brush tool, later moves and the
 * release become drawTo calls in unzoomed content coordinates; with any other tool, a short
 * release is a tap that toggles the mask under the finger. Undo and redo stacks, selected mask ids
 * and detected objects all live in the SnapDrawingView, and the pad's query and export methods
 * read them from there. The first setImageBitmap call also sets the image-to-view mapping that the
 * drawing layer uses.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.otaliastudios.zoom.ZoomLayout;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import dh.ViewDelays;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import i5.CoroutineLaunchers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

import kotlin.collections.CollectionsKt;

import uh.ViewCoroutineScope;
import uh.ViewScopeDetacher;

import kotlin.coroutines.CoroutineContext;

import app.listeners.BrushChangeListener;
import app.listeners.ExportBitmapContinuation;
import app.listeners.PadTouchListener;
import app.listeners.ToggleMaskListener;

import timber.log.Timber;

import databinding.DrawingLayoutBinding;

public final class IxveLioPadView extends ZoomLayout {
    public final String tag = "IxveLioPadView";

    public DrawingLayoutBinding binding;
    /**
     * Gesture state kept by onPadTouch: TOUCH after a first finger goes down, DRAG once a second
     * finger joins, NONE after any extra finger lifts; moves draw only while it is TOUCH.
     */
    public Mode mode = Mode.NONE;
    /**
     * Decides what onPadTouch does: BRUSH draws, while any other tool makes short taps toggle
     * masks.
     */
    public EditToolsView.Tool selectedTool = EditToolsView.Tool.BRUSH;
    public Function0<Unit> onBrushChange;
    public Function2<? super String, ? super Boolean, Unit> toggleMaskSelect;
    /**
     * Screen position of the last first-finger down, the origin for the 20 px drawing threshold
     * and the 200 px tap test; setMode resets it to 0.
     */
    public float startX;
    public float startY;
    /**
     * Set when a secondary finger lifts so that the final release of a multi-finger gesture adds
     * no brush point; cleared at every release.
     */
    public boolean ignoreNextUp;
    /**
     * True until the first bitmap arrives; only that bitmap is copied to imgOriginal and triggers
     * the mapping of the drawing layer.
     */
    public boolean pendingInitialImage = true;

    public IxveLioPadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Zoom is clamped between the fitted size (1x) and four times that.
        setMinZoom(1.0f);
        setMaxZoom(4.0f);
        setOverScrollHorizontal(true);
        setOverScrollVertical(true);
        setOverPinchable(true);
        setAllowFlingInOverscroll(true);
        // With fling and one-finger scroll off, a single finger does not move the content and
        // stays free for drawing and tapping.
        setFlingEnabled(false);
        setOneFingerScrollEnabled(false);
        setOnTouchListener(new PadTouchListener(this));
        // Inflated without attaching, so the root is added below as a child of this zoom layout.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.snap_edit_pad_view, this, false);
        addView(inflate);
        // i9 always holds the id being looked up, so the exception at the end names the first
        // child that is missing.
        int i9 = R.id.imgMain;
        ImageView imageView = ViewBindings.findChildViewById(inflate, i9);
        if (imageView != null) {
            i9 = R.id.imgOriginal;
            ImageView imageView2 = ViewBindings.findChildViewById(inflate, i9);
            if (imageView2 != null) {
                i9 = R.id.vIxveLio;
                SnapDrawingView snapDrawingView = ViewBindings.findChildViewById(inflate, i9);
                if (snapDrawingView != null) {
                    this.binding = new DrawingLayoutBinding((FrameLayout) inflate, imageView, imageView2, snapDrawingView);
                    SnapDrawingView snapDrawingView2 = this.binding.vIxveLio;
                    // Both listeners are constructed with this pad, so callbacks from the drawing
                    // layer reach this object.
                    snapDrawingView2.setToggleMaskSelect(new ToggleMaskListener(this));
                    this.binding.vIxveLio.setOnBrushChange(new BrushChangeListener(this));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i9)));
    }

    /**
     * Handles one touch event for the pad and always returns false, leaving the event unconsumed.
     * Actions are dispatched on the masked action code: 0 down, 1 up, 2 move, 5 secondary finger
     * down, 6 secondary finger up; any other action changes nothing.
     */
    public static boolean onPadTouch(IxveLioPadView padView, View view, MotionEvent event) {
        EditToolsView.Tool brush = EditToolsView.Tool.BRUSH;
        Mode touch = Mode.TOUCH;
        // Masking with 0xff drops the pointer-index bits, so secondary-finger events compare as 5
        // and 6 whatever finger index they carry.
        int action = event.getAction() & 0xff;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 5) {
                        if (action == 6) {
                            padView.setMode(Mode.NONE);
                            // Lifting one of several fingers leaves the pad in NONE, and this flag
                            // keeps the last finger's release from adding a brush point.
                            padView.ignoreNextUp = true;
                        }
                    } else {
                        // A second finger stops drawing for this gesture: moves only draw in
                        // TOUCH, and setMode also clears the down point.
                        padView.setMode(Mode.DRAG);
                    }
                } else if (padView.mode == touch && padView.selectedTool == brush) {
                    // Distance is measured from the down point, so once the finger passes 20 px on
                    // either axis every further move draws, even if it comes back near the start.
                    float dx = Math.abs(event.getX() - padView.startX);
                    float dy = Math.abs(event.getY() - padView.startY);
                    // Only start drawing once the finger moved past a small threshold
                    if (dx > 20.0f || dy > 20.0f) {
                        // Convert the touch position into unzoomed content coordinates
                        float x = event.getX();
                        float panX = padView.getPanX();
                        // Equivalent to x / zoom - panX; e.g. x 300, zoom 2, panX -50 gives (300 +
                        // 100) / 2 = 200.
                        float imageX = (x - padView.getRealZoom() * panX) / padView.getRealZoom();
                        float y = event.getY();
                        float panY = padView.getPanY();
                        float imageY = (y - padView.getRealZoom() * panY) / padView.getRealZoom();
                        padView.binding.vIxveLio.drawTo(imageX, imageY);
                    }
                }
            } else {
                float x = event.getX();
                float y = event.getY();
                float panX = padView.getPanX();
                float imageX = (x - padView.getRealZoom() * panX) / padView.getRealZoom();
                float panY = padView.getPanY();
                float imageY = (y - padView.getRealZoom() * panY) / padView.getRealZoom();
                handled: {
                    // For non-brush tools, a release within 200 px of the down point on both axes
                    // counts as a tap; a farther release falls through, and since the tool is not
                    // BRUSH only the cleanup below runs.
                    if (padView.selectedTool != brush) {
                        float downX = padView.startX;
                        float downY = padView.startY;
                        float dx = Math.abs(downX - x);
                        float dy = Math.abs(downY - y);
                        // A short tap toggles the selection of the object under the finger
                        if (!(dx > 200.0f) && !(dy > 200.0f)) {
                            SnapDrawingView snapDrawingView = padView.binding.vIxveLio;
                            toggle: {
                                // While masks are hidden no object can be toggled, but the tap
                                // still reaches performClick.
                                if (snapDrawingView.masksVisible) {
                                    Iterator<DetectObjectModel> iterator = snapDrawingView.detectedObjects.iterator();
                                    DetectObjectModel model;
                                    boolean notRemoved;
                                    boolean contains;
                                    // Finds the first detected object, in list order, that is not
                                    // in hiddenMaskIds and whose RectF contains the tap point
                                    // after mapToImage; if none matches, nothing toggles.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break toggle;
                                        }
                                        model = iterator.next();
                                        notRemoved = !snapDrawingView.hiddenMaskIds.contains(model.getMaskId());
                                        RectF rectF = model.getRectF();
                                        PointF point = snapDrawingView.mapToImage(imageX, imageY);
                                        contains = rectF.contains(point.x, point.y);
                                    } while (!notRemoved || !contains);
                                    // Toggling flips membership in getMaskSelectedIds and reports
                                    // the mask id to the drawing view's callback, if one is set:
                                    // FALSE when removed, TRUE when added.
                                    if (snapDrawingView.getMaskSelectedIds().contains(model.getMaskId())) {
                                        snapDrawingView.getMaskSelectedIds().remove(model.getMaskId());
                                        Function2<String, Boolean, Unit> callback = snapDrawingView.getToggleMaskSelect();
                                        if (callback != null) {
                                            callback.invoke(model.getMaskId(), Boolean.FALSE);
                                        }
                                    } else {
                                        snapDrawingView.getMaskSelectedIds().add(model.getMaskId());
                                        Function2<String, Boolean, Unit> callback = snapDrawingView.getToggleMaskSelect();
                                        if (callback != null) {
                                            callback.invoke(model.getMaskId(), Boolean.TRUE);
                                        }
                                    }
                                    // Redraws so the changed selection shows.
                                    snapDrawingView.invalidate();
                                }
                            }
                            // performClick runs for every tap, whether or not a mask was hit.
                            padView.performClick();
                            break handled;
                        }
                    }
                    // A brush release adds the lift point, unless a secondary finger was lifted
                    // during this gesture.
                    if (padView.selectedTool == brush && !padView.ignoreNextUp) {
                        padView.binding.vIxveLio.drawTo(imageX, imageY);
                    }
                }
                // Every release clears the drawing view's currentAction and lastTouchPoint and
                // resets ignoreNextUp, so the next gesture starts from a clean state.
                SnapDrawingView snapDrawingView = padView.binding.vIxveLio;
                snapDrawingView.currentAction = null;
                snapDrawingView.lastTouchPoint.set(0.0f, 0.0f);
                padView.ignoreNextUp = false;
            }
        } else {
            // setMode runs before the down point is recorded because it zeroes startX/startY.
            padView.setMode(touch);
            padView.startX = event.getX();
            padView.startY = event.getY();
        }
        return false;
    }

    /**
     * Every mode change also zeroes the down point, so the move threshold and tap test only use a
     * position recorded after the latest down.
     */
    private final void setMode(Mode mode) {
        this.mode = mode;
        this.startY = 0.0f;
        this.startX = 0.0f;
    }

    /**
     * Empties both history stacks, which makes canUndo and canRedo false and makes exportBitmap
     * return null; selections and detected objects stay as they are.
     */
    public final void clearAll() {
        SnapDrawingView snapDrawingView = this.binding.vIxveLio;
        snapDrawingView.undoStack.clear();
        snapDrawingView.redoStack.clear();
        snapDrawingView.invalidate();
    }

    /**
     * Delivers the result through next: at once with null when the undo stack is empty, otherwise
     * from a coroutine that runs ExportBitmapContinuation on a scope stored on the drawing view.
     */
    public final void exportBitmap(Function1<? super Bitmap, Unit> next) {
        SnapDrawingView snapDrawingView = this.binding.vIxveLio;
        Objects.requireNonNull(snapDrawingView);
        if (snapDrawingView.undoStack.isEmpty()) {
            next.invoke(null);
        } else {
            // Reuse the coroutine scope stored on the view, or create one bound to its attachment
            Object viewTag = snapDrawingView.getTag(R.id.view_scope);
            CoroutineScope scope;
            resolved: {
                // A scope already stored under R.id.view_scope is reused; a tag of any other type
                // is logged as an error and then replaced by a new scope.
                if (viewTag != null) {
                    if (viewTag instanceof CoroutineScope) {
                        scope = (CoroutineScope) viewTag;
                        break resolved;
                    }
                    String message = Intrinsics.stringPlus("check why the value of KEY_VIEW_SCOPE is ", viewTag.getClass().getName());
                    Intrinsics.checkNotNullParameter(message, "message");
                    Timber.Forest logger = Timber.Forest;
                    logger.tag("ViewScope");
                    logger.e(message);
                }
                // New scope: a SupervisorJob on the immediate main dispatcher, so a failing child
                // does not cancel its siblings and code already on the main thread is not
                // re-dispatched.
                CompletableJob job = SupervisorKt.SupervisorJob(null);
                MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain().getImmediate();
                CoroutineContext context = job.plus(mainDispatcher);
                ViewCoroutineScope viewScope = new ViewCoroutineScope(context);
                scope = viewScope;
                // Storing the scope on the tag lets later exports reuse it instead of building
                // another.
                snapDrawingView.setTag(R.id.view_scope, scope);
                // This case is only logged at debug level; the scope is created and used anyway.
                if (!ViewCompat.isAttachedToWindow(snapDrawingView)) {
                    String message = new StringBuilder("Creating a CoroutineScope before ")
                            .append((Object) SnapDrawingView.class.getName())
                            .append(" attaches to a window. Coroutine jobs won't be canceled if the view has never been attached to a window.")
                            .toString();
                    Intrinsics.checkNotNullParameter(message, "message");
                    Timber.Forest logger = Timber.Forest;
                    logger.tag("ViewScope");
                    logger.d(message);
                }
                snapDrawingView.addOnAttachStateChangeListener(new ViewScopeDetacher(snapDrawingView, viewScope));
            }
            CoroutineLaunchers.launch(scope, null, 0, new ExportBitmapContinuation(snapDrawingView, next, null), 3, null);
        }
    }

    /**
     * Both checks read the drawing view's stacks directly; clearAll empties both.
     */
    public final boolean canRedo() {
        return !this.binding.vIxveLio.redoStack.isEmpty();
    }

    public final boolean canUndo() {
        return !this.binding.vIxveLio.undoStack.isEmpty();
    }

    /**
     * Shows or hides imgOriginal, which holds the first bitmap given to setImageBitmap.
     */
    public final void setOverlayVisible(boolean z9) {
        this.binding.imgOriginal.setVisibility(z9 ? View.VISIBLE : View.GONE);
    }

    public final Function0<Unit> getOnBrushChange() {
        return this.onBrushChange;
    }

    /**
     * Returns a new list copied from the selected ids, so callers can change it without touching
     * the selection.
     */
    public final List<String> getSelectedIds() {
        return new ArrayList<>(this.binding.vIxveLio.getMaskSelectedIds());
    }

    /**
     * Types of the selected objects in detectedObjects order, one entry per object whose mask id
     * is selected, so a type can repeat; selected ids with no matching object are left out.
     */
    public final List<String> getSelectedObjectTypes() {
        SnapDrawingView snapDrawingView = this.binding.vIxveLio;
        Iterable collection = snapDrawingView.detectedObjects;
        ArrayList arrayList = new ArrayList();
        for (Object next : collection) {
            if (snapDrawingView.getMaskSelectedIds().contains(((DetectObjectModel) next).getMaskId())) {
                arrayList.add(next);
            }
        }
        // collectionSizeOrDefault only sets the new list's starting capacity to the filtered
        // count.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<DetectObjectModel> it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(it.next().getType());
        }
        return arrayList2;
    }

    public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
        return (Function2<String, Boolean, Unit>) this.toggleMaskSelect;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        // The pad needs a definite size: an UNSPECIFIED width or height mode throws; otherwise it
        // takes exactly the offered size.
        if (mode == MeasureSpec.UNSPECIFIED || mode2 == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException(Intrinsics.stringPlus(tag, " must be used with fixed dimensions (e.g. match_parent)"));
        }
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(size, size2);
        // Children are measured AT_MOST the pad's size, so the inflated content may come out
        // smaller than the pad.
        measureChildren(MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(size2, MeasureSpec.AT_MOST));
    }

    /**
     * The bitmap always replaces the main image. The first call also fills imgOriginal and
     * schedules the drawing-layer mapping; every later call resets the drawing view instead.
     */
    public final void setImageBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.binding.imgMain.setImageBitmap(bitmap);
        if (this.pendingInitialImage) {
            this.binding.imgOriginal.setImageBitmap(bitmap);
            this.pendingInitialImage = false;
            ImageView imageView = this.binding.imgMain;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.imgMain");
            // Maps the drawing layer onto the area where the image is actually displayed
            final class UpdateImagePosition extends Lambda implements Function0 {
                public UpdateImagePosition() {
                    super(0);
                }

                /**
                 * Computes where the drawable sits inside imgMain and maps the drawable's own
                 * bounds onto that area for the drawing view.
                 */
                @Override
                public Object invoke() {
                    IxveLioPadView padView = IxveLioPadView.this;
                    DrawingLayoutBinding padBinding = padView.binding;
                    SnapDrawingView snapDrawingView = padBinding.vIxveLio;
                    ImageView mainImage = padBinding.imgMain;
                    Intrinsics.checkNotNullExpressionValue(mainImage, "binding.imgMain");
                    RectF imageBounds = new RectF();
                    // Source rectangle: the drawable's bounds in drawable pixels.
                    imageBounds.set(mainImage.getDrawable().getBounds());
                    ImageView targetImage = padView.binding.imgMain;
                    Intrinsics.checkNotNullExpressionValue(targetImage, "binding.imgMain");
                    Intrinsics.checkNotNullParameter(padView.getEngine().getMatrix(), "matrix");
                    RectF displayRect = new RectF();
                    if (targetImage.getDrawable() != null) {
                        float[] values = new float[9];
                        targetImage.getImageMatrix().getValues(values);
                        // values[0] and values[4] are the x and y scale entries of the image
                        // matrix; any translation in it is not used, since the image is centred
                        // below.
                        float scaleX = values[0];
                        float scaleY = values[4];
                        int intrinsicWidth = targetImage.getDrawable().getIntrinsicWidth();
                        int intrinsicHeight = targetImage.getDrawable().getIntrinsicHeight();
                        float scaledWidth = intrinsicWidth * scaleX;
                        // A NaN scale would give a NaN size, which is rejected here before
                        // rounding.
                        if (Float.isNaN(scaledWidth)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        int width = Math.round(scaledWidth);
                        float scaledHeight = intrinsicHeight * scaleY;
                        if (Float.isNaN(scaledHeight)) {
                            throw new IllegalArgumentException("Cannot round NaN value.");
                        }
                        int height = Math.round(scaledHeight);
                        Rect visibleRect = new Rect();
                        targetImage.getLocalVisibleRect(visibleRect);
                        int visibleWidth = visibleRect.width();
                        int top = (visibleRect.height() - height) / 2;
                        // The scaled image is centred in the visible rect: e.g. a 1000x500
                        // drawable at scale 0.5 becomes 500x250, and in a 600x400 rect gives left
                        // (600-500)/2 = 50 and top (400-250)/2 = 75, so displayRect is (50, 75,
                        // 550, 325).
                        int left = (visibleWidth - width) / 2;
                        displayRect.set(left, top, left + width, top + height);
                    }
                    Objects.requireNonNull(snapDrawingView);
                    snapDrawingView.imageBounds = imageBounds;
                    snapDrawingView.viewBounds = displayRect;
                    // CENTER scales uniformly to fit and centres imageBounds inside displayRect;
                    // updateTransform is then called so the drawing view picks up the new matrix.
                    snapDrawingView.transformMatrix.setRectToRect(imageBounds, displayRect, Matrix.ScaleToFit.CENTER);
                    snapDrawingView.updateTransform();
                    String logTag = snapDrawingView.logTag;
                    String message = "setSnapImagePosition " + imageBounds + " " + displayRect;
                    Intrinsics.checkNotNullParameter(logTag, "tag");
                    Intrinsics.checkNotNullParameter(message, "message");
                    Timber.Forest logger = Timber.Forest;
                    logger.tag(logTag);
                    logger.d(message);
                    return Unit.INSTANCE;
                }
            }
            // Deferred 300 ms on imgMain, because the mapping reads imgMain's image matrix and
            // visible rect, which depend on its layout.
            ViewDelays.runDelayed(imageView, 300L, null, new UpdateImagePosition(), 2);
        } else {
            // Later bitmaps keep the existing mapping and imgOriginal; only the drawing view is
            // reset.
            this.binding.vIxveLio.reset();
        }
    }

    public final void setOnBrushChange(Function0<Unit> action) {
        this.onBrushChange = action;
    }

    public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> intCallback) {
        this.toggleMaskSelect = intCallback;
    }

    public enum Mode {
        NONE,
        TOUCH,
        DRAG,
        ZOOM
    }
}
