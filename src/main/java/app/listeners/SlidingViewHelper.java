/*
 * Slides a view in and out past one edge of its slot by moving its translation along that edge's
 * axis. The constructor places the view off-edge and GONE at once if it is already laid out, and
 * otherwise defers that to an InitialPositionListener. animateVisibility then either makes the
 * view VISIBLE and animates its translation back to 0, or animates it out to the edge offset and
 * lets ViewHideRunnable set it GONE at the end. Each direction runs only when the current
 * visibility differs from the request.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SlidingViewHelper {
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public final View view;
    public final Edge edge;

    /**
     * Only the ordinals matter: 0, 1 and 2 select X, Y and Z in applyTranslation and animateAxis,
     * so reordering these constants changes which property moves.
     */
    public enum Axis {
        X,
        Y,
        Z
    }

    public enum Edge {
        TOP(Axis.Y, null) {
            @Override
            public float offsetFor(View view) {
                e4.d_2.k(view, "view");
                float height = (float) view.getHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // The result is negative, so the view moves up by its height plus its top margin;
                // a height of 120 and a margin of 16 give -136. Without MarginLayoutParams the
                // margin counts as 0.
                return -(height + (params == null ? 0 : params.topMargin));
            }
        },
        LEFT(Axis.X, null) {
            @Override
            public float offsetFor(View view) {
                e4.d_2.k(view, "view");
                float width = (float) view.getWidth();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // A negative width plus the left margin puts the view left of its slot; a width of
                // 300 with no margin gives -300.
                return -(width + (params == null ? 0 : params.leftMargin));
            }
        },
        RIGHT(Axis.X, null) {
            @Override
            public float offsetFor(View view) {
                e4.d_2.k(view, "view");
                float width = (float) view.getWidth();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // The result is positive, so the view moves right; a width of 300 and a right
                // margin of 24 give 324.
                return width + (params == null ? 0 : params.rightMargin);
            }
        },
        BOTTOM(Axis.Y, null) {
            @Override
            public float offsetFor(View view) {
                e4.d_2.k(view, "view");
                float height = (float) view.getHeight();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                return height + (params == null ? 0 : params.bottomMargin);
            }
        };

        public final Axis axis;

        Edge(Axis axis, DefaultConstructorMarker marker) {
            this.axis = axis;
        }

        // Translation that moves the view fully past this edge
        public abstract float offsetFor(View view);
    }

    /**
     * Bit 4 of i forces z to false. So with i = 4 the view starts hidden whatever z was passed,
     * while with i = 0 and z = true the view is left in place.
     */
    public SlidingViewHelper(View view, Edge edge, boolean z, int i) {
        z = (i & 4) != 0 ? false : z;
        this.view = view;
        this.edge = edge;
        // Unless told otherwise, start hidden beyond the edge once the view is laid out
        if (!z) {
            // The width and height that offsetFor reads are valid only after layout, and a pending
            // layout request could still change them, so the immediate path needs both conditions.
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
                applyTranslation(this, view, edge.axis, edge.offsetFor(view));
                view.setVisibility(View.GONE);
                return;
            }
            view.addOnLayoutChangeListener(new InitialPositionListener(this));
        }
    }

    /**
     * The helper argument is checked only through getClass(), which throws NullPointerException
     * when the helper is null. The translation is set directly, with no animation.
     */
    public static final void applyTranslation(SlidingViewHelper slidingViewHelper, View view, Axis axis, float f) {
        slidingViewHelper.getClass();
        int i = axis.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    view.setTranslationZ(f);
                    return;
                }
                // This line cannot be reached with Axis as declared, since its three constants
                // have ordinals 0 to 2.
                throw new NoWhenBranchMatchedException();
            } else {
                view.setTranslationY(f);
            }
        } else {
            view.setTranslationX(f);
        }
    }

    public final void animateVisibility(boolean z, Function1<? super Boolean, Unit> callback) {
        if (z) {
            if (!(this.view.getVisibility() == View.VISIBLE)) {
                // The view is made VISIBLE before animating so it is drawn while sliding in toward
                // translation 0. A view that is already VISIBLE is not animated again, and the
                // callback is not passed on.
                this.view.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate = this.view.animate();
                e4.d_2.j(animate, "view.animate()");
                animateAxis(animate, this.edge.axis, 0.0f).setDuration(200).setInterpolator(INTERPOLATOR).withEndAction(new util.EndActionRunnable(callback, 1));
                return;
            }
        }
        if (!z) {
            boolean z2 = true;
            // 0 is View.VISIBLE. Only a visible view is animated out, so hiding a view that is
            // already hidden does nothing.
            if (this.view.getVisibility() != 0) {
                z2 = false;
            }
            if (z2) {
                ViewPropertyAnimator animate2 = this.view.animate();
                e4.d_2.j(animate2, "view.animate()");
                // The view stays visible through the 200 ms slide, and ViewHideRunnable sets it
                // GONE afterward.
                animateAxis(animate2, this.edge.axis, this.edge.offsetFor(this.view)).setDuration(200).setInterpolator(INTERPOLATOR).withEndAction(new ViewHideRunnable(this, callback));
            }
        }
    }

    /**
     * Returns the animator with the translation target set, so the caller can go on chaining
     * duration, interpolator and end action.
     */
    public final ViewPropertyAnimator animateAxis(ViewPropertyAnimator viewPropertyAnimator, Axis axis, float f) {
        int iOrdinal = axis.ordinal();
        if (iOrdinal == 0) {
            ViewPropertyAnimator viewPropertyAnimatorTranslationX = viewPropertyAnimator.translationX(f);
            e4.d_2.j(viewPropertyAnimatorTranslationX, "translationX(value)");
            return viewPropertyAnimatorTranslationX;
        } else if (iOrdinal == 1) {
            ViewPropertyAnimator viewPropertyAnimatorTranslationY = viewPropertyAnimator.translationY(f);
            e4.d_2.j(viewPropertyAnimatorTranslationY, "translationY(value)");
            return viewPropertyAnimatorTranslationY;
        } else if (iOrdinal == 2) {
            ViewPropertyAnimator viewPropertyAnimatorTranslationZ = viewPropertyAnimator.translationZ(f);
            e4.d_2.j(viewPropertyAnimatorTranslationZ, "translationZ(value)");
            return viewPropertyAnimatorTranslationZ;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }
}
