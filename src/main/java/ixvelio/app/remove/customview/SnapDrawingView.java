/*
 * Touches arrive at drawTo in view coordinates, are mapped through inverseMatrix into image
 * pixels, and are appended as dots or line segments to the open BrushAction. Each change
 * invalidates, and onDraw empties strokeBitmap and replays the whole undo stack, so the undo stack
 * alone decides which strokes appear. updateTransform must run after transformMatrix is set, since
 * it refreshes the inverse and rebuilds the bitmaps from imageBounds. Selected masks come from the
 * path and rectangle pairs in maskRegions. While masksVisible is on, detected-object outlines are
 * drawn and brush input is ignored.
 */
package ixvelio.app.remove.customview;

import a0.BitmapLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ch.Problem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import kotlin.Pair;
import kotlin.Unit;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

/**
 * Brush overlay over an image. Strokes are stored as BrushAction records on an undo stack in image
 * pixels, replayed into an offscreen bitmap the size of the image, and drawn through
 * transformMatrix (image pixels to this view); detected-object masks are outlined or filled on top.
 */
public final class SnapDrawingView extends View {
   public final String logTag = "SnapDrawingView";
   /**
    * Called after every segment that drawTo adds, once lastTouchPoint has moved.
    */
   public Function0<Unit> brushChangeListener;
   /**
    * Action that drawTo appends to; beginAction creates and pushes one only while this is null.
    */
   public BrushAction currentAction;
   /**
    * Copied into an action when beginAction creates it, so changing it does not alter an action
    * already open.
    */
   public boolean eraseMode;
   /**
    * Both erase paints use the CLEAR mode, so replaying an erase action makes the stroke bitmap's
    * pixels transparent.
    */
   public final Paint eraseFillPaint;
   public final Paint eraseStrokePaint;
   public final Paint fillPaint;
   public final Paint brushPaint;
   /**
    * In view pixels and used as a radius: a line is drawn twice this wide so it matches a dot of
    * this radius.
    */
   public float brushSize;
   public Function2<? super String, ? super Boolean, Unit> toggleMaskSelectListener;
   /**
    * While true, mask outlines are drawn and drawTo ignores input.
    */
   public boolean masksVisible;
   public List<String> maskSelectedIds;
   public final Paint strokePaint;
   /**
    * Image-sized target that onDraw clears and repaints from undoStack on every frame through
    * strokeCanvas.
    */
   public Bitmap strokeBitmap;
   public Canvas strokeCanvas;
   /**
    * Its truncated size sets the bitmap sizes, and its left and top are subtracted from stroke
    * coordinates.
    */
   public RectF imageBounds;
   public RectF viewBounds;
   /**
    * Maps image pixels to this view; after changing it, updateTransform must run so inverseMatrix
    * matches.
    */
   public Matrix transformMatrix;
   /** Inverse of transformMatrix: this view's pixels to image pixels. */
   public final Matrix inverseMatrix = new Matrix();
   /**
    * Outlines are drawn from each object's getRectF, taken as image pixels and mapped through
    * transformMatrix.
    */
   public List<DetectObjectModel> detectedObjects;
   /**
    * Maps a mask id to a pair of bitmap path and rectangle in image pixels, read for each selected
    * id in onDraw.
    */
   public final Map<String, Pair<String, RectF>> maskRegions;
   /**
    * Ids whose outlines onDraw skips.
    */
   public final Set<String> hiddenMaskIds;
   /**
    * Created and dropped together with strokeBitmap.
    */
   public Bitmap snapshotBitmap;
   /**
    * Last stroke point in image pixels; the starting (0, 0), or any point with a coordinate of
    * zero or less, counts as no previous touch.
    */
   public PointF lastTouchPoint;
   /**
    * Cleared each time beginAction starts a new action.
    */
   public final Stack<BrushAction> redoStack;
   /**
    * Every action, oldest first; onDraw replays them in this order, so a later erase clears
    * earlier strokes.
    */
   public final Stack<SnapDrawingView.BrushAction> undoStack;

   public SnapDrawingView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.maskSelectedIds = new ArrayList<>();
      this.strokePaint = new Paint();
      this.brushPaint = new Paint();
      this.fillPaint = new Paint();
      this.eraseFillPaint = new Paint();
      this.eraseStrokePaint = new Paint();
      this.brushSize = 35.0F;
      this.imageBounds = new RectF();
      this.viewBounds = new RectF();
      this.transformMatrix = new Matrix();
      this.detectedObjects = new ArrayList<>();
      this.maskRegions = new LinkedHashMap<>();
      this.hiddenMaskIds = new LinkedHashSet<>();
      this.lastTouchPoint = new PointF(0.0F, 0.0F);
      this.redoStack = new Stack<>();
      this.undoStack = new Stack<>();
      // strokePaint draws 3 px outlines for mask rectangles and is also the paint for selected
      // mask bitmaps.
      this.strokePaint.setAntiAlias(true);
      this.strokePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.blue));
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(3.0F);
      this.fillPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.red));
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setStrokeWidth(1.0F);
      this.fillPaint.setAntiAlias(true);
      // Round joins and caps make line ends match the round dots stamped by PointElement.
      this.brushPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.red));
      this.brushPaint.setStyle(Paint.Style.STROKE);
      this.brushPaint.setStrokeJoin(Paint.Join.ROUND);
      this.brushPaint.setStrokeCap(Paint.Cap.ROUND);
      this.brushPaint.setAntiAlias(true);
      // The colour does not matter for erasing, because CLEAR zeroes destination pixels whatever
      // the source.
      this.eraseFillPaint.setColor(0);
      this.eraseFillPaint.setStyle(Paint.Style.FILL);
      this.eraseFillPaint.setStrokeWidth(1.0F);
      this.eraseFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.eraseFillPaint.setAntiAlias(true);
      this.eraseStrokePaint.setColor(0);
      this.eraseStrokePaint.setStyle(Paint.Style.STROKE);
      this.eraseStrokePaint.setStrokeJoin(Paint.Join.ROUND);
      this.eraseStrokePaint.setStrokeCap(Paint.Cap.ROUND);
      this.eraseStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.eraseStrokePaint.setAntiAlias(true);
   }

   public final void beginAction() {
      // While an action is open, later touches append to it. Example: if transformMatrix scales
      // the image by 2, inverseMatrix scales by 0.5, and a brush size of 35 view pixels is stored
      // as 17.5 image pixels.
      if (this.currentAction == null) {
         // The brush size is in view pixels; the action keeps it in image pixels, as its strokes.
         SnapDrawingView.BrushAction action = new SnapDrawingView.BrushAction(this.eraseMode, new ArrayList<>(), this.inverseMatrix.mapRadius(this.brushSize));
         this.undoStack.add(action);
         this.currentAction = action;
         // A new action makes the redo history stale.
         this.redoStack.clear();
      }
   }

   public final void ensureBitmaps() {
      // Sizes are truncated to int; a width or height under one pixel logs an error and leaves the
      // bitmaps as they are.
      if ((int)this.imageBounds.width() != 0 && (int)this.imageBounds.height() != 0) {
         // Bitmaps are created only when null, so reset clears them first to force new ones at the
         // current image size.
         if (this.strokeBitmap == null) {
            this.strokeBitmap = Bitmap.createBitmap((int)this.imageBounds.width(), (int)this.imageBounds.height(), Bitmap.Config.ARGB_8888);
            Bitmap bitmap = this.strokeBitmap;
            if (bitmap != null) {
               this.strokeCanvas = new Canvas(bitmap);
            }
         }

         if (this.snapshotBitmap == null) {
            this.snapshotBitmap = Bitmap.createBitmap((int)this.imageBounds.width(), (int)this.imageBounds.height(), Bitmap.Config.ARGB_8888);
         }

      } else {
         Problem problem = new Problem();
         Timber.Forest logger = Timber.Forest;
         logger.tag("LogService");
         logger.e(problem, "Image hasn't been laid out yet");
      }
   }

   /**
    * Maps a point of this view (the pad's unzoomed content coordinates) to image pixels.
    */
   public final PointF mapToImage(float x, float y) {
      float[] point = new float[]{x, y};
      this.inverseMatrix.mapPoints(point);
      return new PointF(point[0], point[1]);
   }

   /**
    * Called once transformMatrix maps the image onto this view: keeps its inverse and makes the
    * bitmaps at the image's size.
    */
   public final void updateTransform() {
      // Matrix.invert returns false for a singular matrix and then leaves inverseMatrix holding
      // its previous value.
      this.transformMatrix.invert(this.inverseMatrix);
      // Only the bitmaps are rebuilt; actions are kept in image pixels, so the undo stack survives
      // and is replayed on the next draw.
      this.reset();
   }

   /**
    * Appends a brush segment at a point of this view, stored in image pixels; it does nothing while
    * the mask outlines are shown.
    */
   public final void drawTo(float x, float y) {
      if (!this.masksVisible) {
         PointF imagePoint = this.mapToImage(x, y);
         x = imagePoint.x;
         y = imagePoint.y;
         PointF lastPoint = this.lastTouchPoint;
         float lastX = lastPoint.x;
         float lastY = lastPoint.y;
         // Far enough from a known previous touch: connect with a line segment, otherwise stamp a dot.
         if (!((float)Math.sqrt((float)Math.pow((double)(x - lastX), (double)2) + (float)Math.pow((double)(y - lastY), (double)2)) > 10.0F && this.lastTouchPoint.x > 0.0F && this.lastTouchPoint.y > 0.0F)) {
            this.beginAction();
            SnapDrawingView.BrushAction action = this.currentAction;
            if (action != null) {
               // The dot radius is the action's size, already in image pixels.
               action.paths.add(new StrokeElement.PointElement(x - this.imageBounds.left, y - this.imageBounds.top, action.brushSize));
            }
         } else {
            this.beginAction();
            // These widths are in view pixels and are replaced by each action's own size when
            // onDraw replays it.
            this.brushPaint.setStrokeWidth(this.brushSize * (float)2);
            this.eraseStrokePaint.setStrokeWidth(this.brushSize * (float)2);
            // The segment goes to the newest action on the undo stack.
            SnapDrawingView.BrushAction action = CollectionsKt.lastOrNull(this.undoStack);
            if (action != null) {
               // Coordinates are made relative to imageBounds so they match strokeBitmap, which
               // covers imageBounds.
               action.paths.add(new StrokeElement.LineElement(this.lastTouchPoint.x - this.imageBounds.left, this.lastTouchPoint.y - this.imageBounds.top, x - this.imageBounds.left, y - this.imageBounds.top));
            }
         }

         // Stored in image pixels, the same space in which the next call's point is compared.
         this.lastTouchPoint.set(x, y);
         Function0<Unit> listener = this.brushChangeListener;
         if (listener != null) {
            listener.invoke();
         }

         // invalidate schedules onDraw, which repaints the stroke bitmap from all actions.
         this.invalidate();
      }
   }

   public final List<String> getMaskSelectedIds() {
      return this.maskSelectedIds;
   }

   public final Function0<Unit> getOnBrushChange() {
      return this.brushChangeListener;
   }

   public final Function2<String, Boolean, Unit> getToggleMaskSelect() {
      return (Function2<String, Boolean, Unit>)this.toggleMaskSelectListener;
   }

   /**
    * Draw order: mask outlines, selected mask bitmaps, then every undo action replayed into the
    * stroke bitmap, which is drawn last, so new strokes show in the same frame. Everything is kept
    * in image pixels and drawn through transformMatrix.
    */
   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.masksVisible) {
         for(DetectObjectModel mask : this.detectedObjects) {
            if (!this.hiddenMaskIds.contains(mask.getMaskId())) {
               if (canvas != null) {
                  RectF rect = new RectF();
                  // mapRect writes the bounding box of the mapped image rectangle into rect, in
                  // view pixels.
                  this.transformMatrix.mapRect(rect, mask.getRectF());
                  canvas.drawRoundRect(rect, 8.0F, 8.0F, this.strokePaint);
               }
            }
         }
      }

      for(String id : this.maskSelectedIds) {
         // Ids with no entry, or with a null path or rectangle, are skipped.
         Pair<String, RectF> pair = this.maskRegions.get(id);
         if (pair != null) {
            String path = (String)pair.getFirst();
            if (path != null) {
               pair = this.maskRegions.get(id);
               if (pair != null) {
                  RectF rectF = (RectF)pair.getSecond();
                  if (rectF != null && canvas != null) {
                     // BitmapLoader.load is called for every selected mask each time onDraw runs.
                     Bitmap bitmap = BitmapLoader.load(path, this.getContext());
                     // setAlpha applies to the whole view, so everything this view draws shows at
                     // 40 percent opacity.
                     this.setAlpha(0.4F);
                     RectF viewRect = new RectF();
                     this.transformMatrix.mapRect(viewRect, rectF);
                     // A null source rectangle draws the whole bitmap, scaled to fill viewRect.
                     canvas.drawBitmap(bitmap, null, viewRect, this.strokePaint);
                  }
               }
            }
         }
      }

      if (this.strokeCanvas != null) {
         Canvas strokeCanvas = this.strokeCanvas;
         if (strokeCanvas != null) {
            // MULTIPLY with transparent black multiplies every channel and alpha by zero, emptying
            // the bitmap before the replay below.
            strokeCanvas.drawColor(0, PorterDuff.Mode.MULTIPLY);
         }
      }

      for(SnapDrawingView.BrushAction action : this.undoStack) {
         Paint paint;
         if (action.isErase) {
            paint = this.eraseStrokePaint;
         } else {
            paint = this.brushPaint;
         }

         // Width is twice the stored size so lines match dots of that radius; a size of 17.5 gives
         // 35-pixel lines.
         paint.setStrokeWidth(action.brushSize * (float)2);

         for(StrokeElement element : action.paths) {
            if (element instanceof StrokeElement.LineElement) {
               Canvas strokeCanvas = this.strokeCanvas;
               if (strokeCanvas != null) {
                  StrokeElement.LineElement lineElement = (StrokeElement.LineElement)element;
                  strokeCanvas.drawLine(lineElement.startX, lineElement.startY, lineElement.endX, lineElement.endY, paint);
               }
            } else if (element instanceof StrokeElement.PointElement) {
               Paint pointPaint;
               // Dots use the fill paints; an erase dot uses eraseFillPaint, whose CLEAR mode cuts
               // a round hole.
               if (action.isErase) {
                  pointPaint = this.eraseFillPaint;
               } else {
                  pointPaint = this.fillPaint;
               }

               Canvas strokeCanvas = this.strokeCanvas;
               if (strokeCanvas != null) {
                  StrokeElement.PointElement pointElement = (StrokeElement.PointElement)element;
                  strokeCanvas.drawCircle(pointElement.startX, pointElement.startY, pointElement.radius, pointPaint);
               }
            }
         }
      }

      if (this.strokeBitmap != null && canvas != null) {
         this.setAlpha(0.4F);
         // The matrix maps the stroke bitmap from image pixels onto this view, so it lines up with
         // the mask outlines.
         canvas.drawBitmap(this.strokeBitmap, this.transformMatrix, this.fillPaint);
      }
   }

   public final void reset() {
      // Both bitmaps are dropped so ensureBitmaps rebuilds them at the size of imageBounds;
      // strokes in undoStack are kept.
      this.strokeBitmap = null;
      this.snapshotBitmap = null;
      this.ensureBitmaps();
      this.invalidate();
   }

   public final void setMaskSelectedIds(List<String> ids) {
      this.maskSelectedIds = ids;
   }

   public final void setOnBrushChange(Function0<Unit> listener) {
      this.brushChangeListener = listener;
   }

   public final void setToggleMaskSelect(Function2<? super String, ? super Boolean, Unit> listener) {
      this.toggleMaskSelectListener = listener;
   }

   /**
    * Sealed-style base for stroke pieces; coordinates are image pixels relative to imageBounds.
    */
   public abstract static class StrokeElement {
      public StrokeElement() {
      }

      /**
       * Constructor used by the subclasses; the marker is ignored.
       */
      public StrokeElement(DefaultConstructorMarker marker) {
      }

      /**
       * Straight segment between two points, drawn with the width of its action.
       */
      public static final class LineElement extends StrokeElement {

         public final float startX;
         public final float startY;
         public final float endX;
         public final float endY;

         public LineElement(
            float startX,
            float startY,
            float endX,
            float endY
         ) {
            super(null);
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof StrokeElement.LineElement)) {
               return false;
            } else {
               StrokeElement.LineElement line = (StrokeElement.LineElement)other;
               // Float.compare counts NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
               if (Float.compare(this.startX, line.startX) != 0) {
                  return false;
               } else if (Float.compare(this.startY, line.startY) != 0) {
                  return false;
               } else if (Float.compare(this.endX, line.endX) != 0) {
                  return false;
               } else {
                  return Float.compare(this.endY, line.endY) == 0;
               }
            }
         }

         @Override
         public int hashCode() {
            // Combines the four coordinates with factor 31, in the order equals compares them.
            return ((Float.hashCode(this.startX) * 31 + Float.hashCode(this.startY)) * 31 + Float.hashCode(this.endX)) * 31
                  + Float.hashCode(this.endY);
         }

         @Override
         public String toString() {
            StringBuilder builder = new StringBuilder("Line(startX=");
            builder.append(this.startX);
            builder.append(", startY=");
            builder.append(this.startY);
            builder.append(", endX=");
            builder.append(this.endX);
            builder.append(", endY=");
            builder.append(this.endY);
            builder.append(')');
            return builder.toString();
         }
      }

      /**
       * Round dot at a point, with a radius in image pixels.
       */
      public static final class PointElement extends StrokeElement {

         public final float startX;
         public final float startY;
         public final float radius;

         public PointElement(
            float startX,
            float startY,
            float radius
         ) {
            super(null);
            this.startX = startX;
            this.startY = startY;
            this.radius = radius;
         }

         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof StrokeElement.PointElement)) {
               return false;
            } else {
               StrokeElement.PointElement point = (StrokeElement.PointElement)other;
               // Same Float.compare rules as LineElement: NaN matches NaN, and 0.0 differs from
               // -0.0.
               if (Float.compare(this.startX, point.startX) != 0) {
                  return false;
               } else if (Float.compare(this.startY, point.startY) != 0) {
                  return false;
               } else {
                  return Float.compare(this.radius, point.radius) == 0;
               }
            }
         }

         @Override
         public int hashCode() {
            return (Float.hashCode(this.startX) * 31 + Float.hashCode(this.startY)) * 31 + Float.hashCode(this.radius);
         }

         @Override
         public String toString() {
            StringBuilder builder = new StringBuilder("Point(startX=");
            builder.append(this.startX);
            builder.append(", startY=");
            builder.append(this.startY);
            builder.append(", radius=");
            builder.append(this.radius);
            builder.append(')');
            return builder.toString();
         }
      }
   }

   /**
    * Group of stroke elements sharing one erase flag and one size in image pixels; paths is
    * appended to while the action is open.
    */
   public static final class BrushAction {

      public final boolean isErase;
      public final List<StrokeElement> paths;
      public final float brushSize;

      public BrushAction(boolean isErase, List<StrokeElement> paths, float brushSize) {
         super();
         this.isErase = isErase;
         this.paths = paths;
         this.brushSize = brushSize;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof SnapDrawingView.BrushAction)) {
            return false;
         } else {
            SnapDrawingView.BrushAction action = (SnapDrawingView.BrushAction)other;
            if (this.isErase != action.isErase) {
               return false;
            } else if (!Intrinsics.areEqual(this.paths, action.paths)) {
               return false;
            } else {
               return Float.compare(this.brushSize, action.brushSize) == 0;
            }
         }
      }

      @Override
      public int hashCode() {
         // The hash depends on paths, so it changes while elements are still being appended; an
         // open action is not a stable hash key.
         return ((this.isErase ? 1 : 0) * 31 + this.paths.hashCode()) * 31 + Float.hashCode(this.brushSize);
      }

      @Override
      public String toString() {
         StringBuilder builder = new StringBuilder("BrushAction(isErase=");
         builder.append(this.isErase);
         builder.append(", paths=");
         builder.append(this.paths);
         builder.append(", brushSize=");
         builder.append(this.brushSize);
         builder.append(')');
         return builder.toString();
      }
   }
}
