/*
 * Binds the premium purchase screen: a backdrop pager with its indicator row, the subscription
 * list, subscribe and close controls, and guideline text inside a scroll view. inflate creates the
 * layout with no parent. bind fetches each child with findViewById and passes the results straight
 * into the constructor, with no presence checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import ixvelio.app.remove.R;

/** View binding of res/layout/activity_premium_purchase.xml. */
public final class PremiumPurchaseBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ViewPager2 backdropPager;
    @NonNull
    public final LinearLayout backdropSliderIndicator;
    @NonNull
    public final TextView btnSubscribe;
    @NonNull
    public final ImageButton ibClose;
    /**
     * The list of subscription options; nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvSubscription;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvPurchaseGuideline;
    @NonNull
    public final TextView tvSubscriptionAction;

    /**
     * Only stores the references; it does no lookups or checks.
     */
    public PremiumPurchaseBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 backdropPager,
            @NonNull LinearLayout backdropSliderIndicator, @NonNull TextView btnSubscribe,
            @NonNull ImageButton ibClose, @NonNull RecyclerView rvSubscription, @NonNull NestedScrollView scrollView,
            @NonNull TextView tvPurchaseGuideline, @NonNull TextView tvSubscriptionAction) {
        this.rootView = rootView;
        this.backdropPager = backdropPager;
        this.backdropSliderIndicator = backdropSliderIndicator;
        this.btnSubscribe = btnSubscribe;
        this.ibClose = ibClose;
        this.rvSubscription = rvSubscription;
        this.scrollView = scrollView;
        this.tvPurchaseGuideline = tvPurchaseGuideline;
        this.tvSubscriptionAction = tvSubscriptionAction;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout parameters are not resolved and nothing is
        // attached. There is no overload that takes a parent.
        return bind(inflater.inflate(R.layout.activity_premium_purchase, null, false));
    }

    @NonNull
    public static PremiumPurchaseBinding bind(@NonNull View rootView) {
        // Each result takes the type of its constructor parameter, so reordering these calls or
        // changing a view's class in the layout throws ClassCastException. An absent ID is stored
        // as null.
        return new PremiumPurchaseBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.backdropPager),
                rootView.findViewById(R.id.backdropSliderIndicator),
                rootView.findViewById(R.id.btnSubscribe),
                rootView.findViewById(R.id.ibClose),
                rootView.findViewById(R.id.rvSubscription),
                rootView.findViewById(R.id.scrollView),
                rootView.findViewById(R.id.tvPurchaseGuideline),
                rootView.findViewById(R.id.tvSubscriptionAction));
    }
}
