package home

import io.reactivex.rxjava3.functions.Consumer
import ixvelio.app.remove.screen.home.HomeActivity

/** Renders the home state: the splash hides once remote config is ready. */
class StateConsumer(private val activity: HomeActivity) : Consumer<HomeState> {
    override fun accept(state: HomeState) {
        // This only hides the splash; a state without ready config leaves it as it is.
        if (state.remoteConfigReady) activity.hideSplash()
    }
}
