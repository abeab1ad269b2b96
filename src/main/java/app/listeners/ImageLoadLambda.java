package app.listeners;

import functions.Action;
import lambdas.Lambda;
import units.Unit;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/**
 * Zero-argument action that loads one image into the slider.
 */
public final class ImageLoadLambda extends Lambda implements Action {
    public final BeforeAfterImageSlider slider;
    public final String text;

    public ImageLoadLambda(BeforeAfterImageSlider slider, String str) {
        // Arity 0 matches invoke taking no arguments.
        super(0);
        this.slider = slider;
        this.text = str;
    }

    @Override // functions.Action
    public Object invoke() {
        // The second argument is always false here.
        this.slider.loadImage(this.text, false);
        return Unit.INSTANCE;
    }
}
