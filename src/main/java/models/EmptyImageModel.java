package models;

import ixvelio.app.remove.R;

/** The empty-state cell shown when the album has no images; a tap opens the camera, as the camera cell does. */
public abstract class EmptyImageModel extends CameraModel {
    @Override
    protected int getDefaultLayout() {
        // Only the layout differs; the holder, binding and click come from CameraModel.
        return R.layout.item_empty_image;
    }
}
