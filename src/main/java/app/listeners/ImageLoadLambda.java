/*
 * No-argument Kotlin function that, when invoked, passes its stored text to the slider's loadImage
 * with false as the second argument and returns Unit. The slider and text are fixed at
 * construction.
 */
package app.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;

public final class ImageLoadLambda extends Lambda implements Function0 {
    public final BeforeAfterImageSlider slider;
    public final String text;

    public ImageLoadLambda(BeforeAfterImageSlider slider, String str) {
        super(0);
        this.slider = slider;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        this.slider.loadImage(this.text, false);
        return Unit.INSTANCE;
    }
}
