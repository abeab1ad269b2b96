/*
 * Holds the picker screen's native ad view and its headline, body, icon, action button and content
 * group. bind casts the given root to NativeAdView and fetches each child with findViewById,
 * without checking for absence.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import ixvelio.app.remove.R;

/** View binding of res/layout/layout_native_ad_picker.xml. */
public final class LayoutNativeAdPickerBinding implements ViewBinding {
    @NonNull
    private final NativeAdView rootView;
    @NonNull
    public final Button btnAction;
    /**
     * A ConstraintLayout Group, which applies visibility to the views it references and draws
     * nothing itself.
     */
    @NonNull
    public final Group groupContent;
    @NonNull
    public final ImageView imvIcon;
    @NonNull
    public final TextView tvBody;
    @NonNull
    public final TextView tvHeadline;

    public LayoutNativeAdPickerBinding(@NonNull NativeAdView rootView, @NonNull Button btnAction,
            @NonNull Group groupContent, @NonNull ImageView imvIcon, @NonNull TextView tvBody,
            @NonNull TextView tvHeadline) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.groupContent = groupContent;
        this.imvIcon = imvIcon;
        this.tvBody = tvBody;
        this.tvHeadline = tvHeadline;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNativeAdPickerBinding bind(@NonNull View rootView) {
        // A root that is not a NativeAdView throws ClassCastException. A null root throws
        // NullPointerException at the first findViewById. An absent child ID just stores null.
        return new LayoutNativeAdPickerBinding((NativeAdView) rootView,
                rootView.findViewById(R.id.btnAction),
                rootView.findViewById(R.id.groupContent),
                rootView.findViewById(R.id.imvIcon),
                rootView.findViewById(R.id.tvBody),
                rootView.findViewById(R.id.tvHeadline));
    }
}
