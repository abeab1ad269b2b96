package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import databinding.LayoutBeforeAfterSliderBinding;

import ixvelio.app.remove.R;

/**
 * Compares two pictures: the "after" picture lies on the "before" one and shows only right of a
 * divider that follows the seek bar's thumb, so dragging the thumb uncovers more or less of it.
 */
public final class BeforeAfterImageSlider extends FrameLayout {
    public static final int NO_VALUE = -1;
    public final LayoutBeforeAfterSliderBinding binding;

    public BeforeAfterImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_before_after_slider, this);
        this.binding = LayoutBeforeAfterSliderBinding.bind(this);
        // The divider and clip follow every progress change, whether from the user or from code.
        this.binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Shows the picture at a file path as the "before" picture (before true) or the "after" one.
     */
    public final void loadImage(String path, boolean before) {
        ImageView target = before ? this.binding.imgBefore : this.binding.imgAfter;
        target.setImageBitmap(BitmapFactory.decodeFile(path));
        // BitmapFactory.decodeFile returns null for an unreadable file, which clears that picture.
        // The clip is reapplied so a picture loaded before any drag is still cut at the divider.
        applyProgress(this.binding.seekBar.getProgress());
    }

    /**
     * Moves the divider under the thumb for this progress and clips the "after" picture to its right.
     */
    public final void applyProgress(int progress) {
        SeekBar seekBar = this.binding.seekBar;
        // Example: width 1000 and padding 20 on each side give a track of 960.
        int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Multiplying before dividing keeps integer precision, so the max must be above zero. With
        // progress 50 of 100, x = left + 20 + 480.
        int x = seekBar.getLeft() + seekBar.getPaddingLeft() + track * progress / seekBar.getMax();
        this.binding.imgAfter.setClipBounds(new Rect(x, 0, getWidth(), getHeight()));
        // Shifting by half the divider's width centres it on x.
        this.binding.divider.setTranslationX(x - this.binding.divider.getWidth() / 2.0f);
    }
}
