/*
 * Feeds paged gallery images into a grid and puts fixed rows in front of each page's models before
 * passing them to the paging controller. addModels can first add a suggested-images header and
 * sample resource images, while the saved-image count for this editing type stays below a
 * remote-config limit. It then adds an album header and either an empty-state cell or a camera
 * cell. buildItemModel turns each loaded image into a clickable cell and each unloaded slot into a
 * loading cell. Clicks go to ImagePickerListener and are logged to Firebase Analytics.
 */
package ixvelio.app.remove.screen.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.paging.PagingData;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.paging3.PagingDataEpoxyController;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

import gallery.Album;
import gallery.GalleryImage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import models.CameraModel;
import models.CameraModel_;
import models.EmptyImageModel;
import models.EmptyImageModel_;
import models.HeaderModel_;
import models.ImageModel;
import models.ImageModel_;
import models.LoadingModel_;

import config.RemoteConfigManager;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class ImagePickerController extends PagingDataEpoxyController<GalleryImage> {
    public interface ImagePickerListener {
        void onCameraRequested();

        void onImageChosen(Uri uri, boolean isSuggestion);
    }

    public static final Companion Companion = new Companion();
    /**
     * Every span override here returns this value, whatever total span count is passed in.
     */
    private static final int FULL_ROW_SPAN_COUNT = 3;
    /**
     * Samples for type REMOVAL. enhanceSample serves ENHANCE, and restyleSamples serves every
     * other type.
     */
    private static final List<Integer> sampleImages = CollectionsKt.listOf(R.raw.ixvelio_demo_1, R.raw.ixvelio_demo_2, R.raw.ixvelio_demo_3);
    private static final List<Integer> enhanceSample = CollectionsKt.listOf(R.raw.ixvelio_enhance_demo_1, R.raw.ixvelio_enhance_demo_2, R.raw.ixvelio_enhance_demo_3);
    private static final List<Integer> restyleSamples = CollectionsKt.listOf(R.raw.restyle_demo_2, R.raw.restyle_demo_3, R.raw.restyle_demo_4);
    private Album album;
    private final Context context;
    /**
     * Size of the paged model list from the last addModels call. It excludes the headers, samples
     * and camera or empty cells added there, so it is 0 for an empty gallery.
     */
    private int itemCount;
    private final ImagePickerListener listener;
    /**
     * Compared with "REMOVAL", "ENHANCE" and "RESTYLE". Any other value uses the RESTYLE
     * preference key and samples but gets no camera cell.
     */
    private final String type;

    public ImagePickerController(String type, Context context, ImagePickerListener listener) {
        super();
        this.type = type;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the super call's result when it suspends, and Unit otherwise, whatever the super
     * call returned.
     */
    @Override
    public Object submitData(PagingData<GalleryImage> pagingData, Continuation<? super Unit> continuation) {
        Object object = super.submitData(pagingData, continuation);
        if (object == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return object;
        }
        return Unit.INSTANCE;
    }

    @Override
    public void addModels(List<? extends EpoxyModel<?>> models) {
        List<Integer> samplePaths;
        this.itemCount = models.size();
        List<EpoxyModel<?>> spanSizesModels = new ArrayList<>();
        // For example, type ENHANCE reads SAVED_ENHANCE_IMAGE_COUNT, and the count defaults to 0
        // when the key is absent.
        String imageCountKey = type.equals("REMOVAL") ? "SAVED_REMOVE_IMAGE_COUNT" :
                type.equals("ENHANCE") ? "SAVED_ENHANCE_IMAGE_COUNT" : "SAVED_RESTYLE_IMAGE_COUNT";
        int savedImageCount = IxveLioApplication.instance.getSharedPreferences("snap_edit", 0)
                .getInt(imageCountKey, 0);
        // A null remote value falls back to 3. With that default, suggestions show while 0, 1 or 2
        // images of this type have been saved.
        Integer imageLimit = RemoteConfigManager.INSTANCE.getConfig().getHideSuggestionImagesAfterSaved();
        if (imageLimit == null) {
            imageLimit = 3;
        }

        // Sample images are suggested until the user has saved enough images of this type
        if (savedImageCount < imageLimit) {
            HeaderModel_ headerModel = new HeaderModel_();
            headerModel.k("SUGGESTION_IMAGE_ID");
            String headerTitle = context.getString(R.string.image_picker_section_suggested_images);
            headerModel.o();
            headerModel.title = headerTitle;
            headerModel.o();
            headerModel.icon = R.drawable.ic_star_24dp;
            headerModel.o();
            headerModel.subtitle = "";
            headerModel.spanSizeOverride((totalSpanCount, position, count) -> FULL_ROW_SPAN_COUNT);
            spanSizesModels.add(headerModel);
            samplePaths = type.equals("REMOVAL") ? sampleImages :
                    type.equals("ENHANCE") ? enhanceSample : restyleSamples;
            List<Integer> resourceIds = samplePaths;
            ArrayList<Uri> arrayList = new ArrayList<>(resourceIds.size());
            for (Number n : resourceIds) {
                int resId = n.intValue();
                Uri resourceUri = new Uri.Builder()
                        .scheme("android.resource")
                        .authority("ixvelio.app.remove")
                        .appendEncodedPath(String.valueOf(resId))
                        .build();
                arrayList.add(resourceUri);
            }
            List<Uri> uriList = arrayList;
            int index = 0;
            for (Uri uri : uriList) {
                // The zero-based position is captured before the increment so each click lambda
                // logs its own slot, for example "0" for the first sample.
                int position = index;
                index++;

                ImageModel_ imageModel = new ImageModel_();
                imageModel.l("SnapImageModelView", uri.toString());
                imageModel.o();
                imageModel.imageUri = uri;
                // Suggestion clicks report isSuggestion as true and log the sample's position as a
                // string parameter.
                OnModelClickListener<ImageModel_, ImageModel.Holder> automaticSelectClickHandler = (clickedModel, holder, clickedView, pos) -> {
                    listener.onImageChosen(clickedModel.imageUri, true);
                    Bundle eventParams = new Bundle();
                    Pair[] pairs = new Pair[1];
                    pairs[0] = new Pair<>("position", String.valueOf(position));
                    eventParams.putAll(BundleKt.bundleOf(pairs));
                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_SUGGESTED_IMAGE", eventParams);
                };
                imageModel.o();
                imageModel.clickListener = new WrappedEpoxyModelClickListener<>(automaticSelectClickHandler);
                spanSizesModels.add(imageModel);
            }
        }

        // Added on every call, whether or not suggestions are shown.
        HeaderModel_ headerModel = new HeaderModel_();
        headerModel.k("SELECTED_ALBUM_IMAGE_ID");
        String headerTitle;

        Album album = this.album;
        // The assignment inside the condition keeps the album name when there is one. No album, or
        // an album without a name, falls back to the localized all-photos title.
        if (album == null || (headerTitle = album.name) == null) {
            headerTitle = context.getString(R.string.image_picker_section_all_photos);
        }

        headerModel.o();
        headerModel.title = headerTitle;
        headerModel.o();
        headerModel.icon = -1;
        // The subtitle is the album count as text, for example "42", or empty when no album is
        // set.
        String headerId = album != null ? String.valueOf(album.count) : null;

        if (headerId == null) {
            headerId = "";
        }

        headerModel.o();
        headerModel.subtitle = headerId;
        headerModel.spanSizeOverride((totalSpanCount, position, count) -> FULL_ROW_SPAN_COUNT);
        spanSizesModels.add(headerModel);

        // An empty page list gets only the empty-state cell, and tapping it also requests the
        // camera. A non-empty list gets a camera cell first for REMOVAL and RESTYLE, and none for
        // any other type.
        if (models.isEmpty()) {
            EmptyImageModel_ noImageModel = new EmptyImageModel_();
            noImageModel.k("EmptyImageEpoxyModel");
            noImageModel.spanSizeOverride((totalSpanCount, position, count) -> FULL_ROW_SPAN_COUNT);
            OnModelClickListener<EmptyImageModel_, EmptyImageModel.Holder> emptyClickHandler =
                    (clickedModel, holder, clickedView, pos) -> listener.onCameraRequested();
            noImageModel.o();
            noImageModel.clickListener = new WrappedEpoxyModelClickListener<>(emptyClickHandler);
            spanSizesModels.add(noImageModel);
        } else if (type.equals("REMOVAL") || type.equals("RESTYLE")) {
            CameraModel_ cameraModel = new CameraModel_();
            cameraModel.k("CameraModelView");
            OnModelClickListener<CameraModel_, CameraModel.Holder> cameraClickHandler =
                    (clickedModel, holder, clickedView, pos) -> listener.onCameraRequested();
            cameraModel.o();
            cameraModel.clickListener = new WrappedEpoxyModelClickListener<>(cameraClickHandler);
            spanSizesModels.add(cameraModel);
        }

        // Paged models go last so the fixed rows always lead. toList hands super a new list, not
        // spanSizesModels itself.
        spanSizesModels.addAll(models);
        super.addModels(CollectionsKt.toList(spanSizesModels));
    }

    @Override
    public EpoxyModel<?> buildItemModel(int currentPosition, GalleryImage item) {
        EpoxyModel<?> model;
        if (item != null) {
            ImageModel_ imageModel = new ImageModel_();
            Uri imageUri = item.uri;
            imageModel.o();
            imageModel.imageUri = imageUri;
            // Derive a stable 64-bit model id from the image id
            Number[] ids = new Number[1];
            ids[0] = item.id;
            long hash = 0L;
            for (Number id : ids) {
                // A null id counts as 0. Otherwise the hash code is mixed by xor-shifts and folded
                // in as hash*31 plus the mixed value. For a hash code of 1: 1 becomes 2097153
                // after the shift by 21 and is unchanged by the shift by 35. The shift by 4 makes
                // it 35651601, which becomes the hash.
                long idHash = id == null ? 0L : id.hashCode();
                idHash ^= idHash << 21;
                idHash ^= idHash >>> 35;
                idHash ^= idHash << 4;
                hash = hash * 31L + idHash;
            }
            imageModel.j(hash);
            OnModelClickListener<ImageModel_, ImageModel.Holder> clickHandler = (clickedModel, holder, clickedView, pos) -> {
                // Gallery clicks report isSuggestion as false and log IMAGE_PICKER_GALLERY with an
                // empty parameter bundle.
                listener.onImageChosen(clickedModel.imageUri, false);
                Bundle eventParams = new Bundle();
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("IMAGE_PICKER_GALLERY", eventParams);
            };
            imageModel.o();
            imageModel.clickListener = new WrappedEpoxyModelClickListener<>(clickHandler);
            model = imageModel;
        } else {
            LoadingModel_ placeholder = new LoadingModel_();
            placeholder.k("LoadingEpoxyModel" + currentPosition);
            placeholder.spanSizeOverride((totalSpanCount, position, count) -> FULL_ROW_SPAN_COUNT);
            model = placeholder;
        }
        return model;
    }

    public final Album getAlbum() {
        return album;
    }

    /**
     * Only addModels reads this value, so a new album shows in the header the next time models are
     * added.
     */
    public final void setAlbum(Album album) {
        this.album = album;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public static final class Companion {
        private Companion() {}
    }
}
