/*
 * Zoom container that takes the size its parent offers and measures every child EXACTLY to that
 * size, unlike IxveLioPadView, which lets its children be smaller.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.otaliastudios.zoom.ZoomLayout;

import kotlin.jvm.internal.Intrinsics;

public final class SnapZoomLayout extends ZoomLayout {
  public SnapZoomLayout(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    Intrinsics.checkNotNullParameter(context, "context");
  }

  @Override
  public void onMeasure(int i9, int i10) {
    int size = View.MeasureSpec.getSize(i9);
    int size2 = View.MeasureSpec.getSize(i10);
    setMeasuredDimension(size, size2);
    // EXACTLY makes each child fill the full area even when its content is smaller.
    int makeMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    measureChildren(makeMeasureSpec, MeasureSpec.makeMeasureSpec(size2, MeasureSpec.EXACTLY));
  }
}
