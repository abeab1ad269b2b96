/*
 * Holds typed references to the image picker screen's views. inflate builds the layout and hands
 * its root to bind, which finds each child by ID and passes it to the constructor. The ad area is
 * wrapped in its own nested binding. No lookup is checked for absence.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.R;

/** View binding of res/layout/activity_image_picker.xml. */
public final class ActivityImagePickerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A nested binding whose root is the view with ID adView; the ad's own child views are reached
     * through it.
     */
    @NonNull
    public final LayoutNativeAdPickerBinding adView;
    @NonNull
    public final ImageButton ibBack;
    @NonNull
    public final ImageView ivToggle;
    @NonNull
    public final FrameLayout layoutAlbum;
    @NonNull
    public final LinearLayout layoutSelectedAlbum;
    @NonNull
    public final EpoxyRecyclerView rvAlbum;
    @NonNull
    public final EpoxyRecyclerView rvGallery;
    @NonNull
    public final TextView tvTitle;

    public ActivityImagePickerBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutNativeAdPickerBinding adView,
            @NonNull ImageButton ibBack, @NonNull ImageView ivToggle, @NonNull FrameLayout layoutAlbum,
            @NonNull LinearLayout layoutSelectedAlbum, @NonNull EpoxyRecyclerView rvAlbum,
            @NonNull EpoxyRecyclerView rvGallery, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adView = adView;
        this.ibBack = ibBack;
        this.ivToggle = ivToggle;
        this.layoutAlbum = layoutAlbum;
        this.layoutSelectedAlbum = layoutSelectedAlbum;
        this.rvAlbum = rvAlbum;
        this.rvGallery = rvGallery;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout parameters
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's own root rather than the parent, and
        // bind needs that root. When attachToParent is true, parent must be non-null, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityImagePickerBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout or the cast throws. Each findViewById result takes
        // the type of its constructor parameter, so a view of another class throws
        // ClassCastException. An absent ID yields null, except for adView: a null there fails
        // inside the nested bind when that bind searches the view.
        return new ActivityImagePickerBinding((ConstraintLayout) rootView,
                LayoutNativeAdPickerBinding.bind(rootView.findViewById(R.id.adView)),
                rootView.findViewById(R.id.ibBack),
                rootView.findViewById(R.id.ivToggle),
                rootView.findViewById(R.id.layoutAlbum),
                rootView.findViewById(R.id.layoutSelectedAlbum),
                rootView.findViewById(R.id.rvAlbum),
                rootView.findViewById(R.id.rvGallery),
                rootView.findViewById(R.id.tvTitle));
    }
}
