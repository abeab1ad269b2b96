package home

/** What the home screen shows: remoteConfigReady once remote config is fetched or the wait timed out (the splash hides). */
data class HomeState(val remoteConfigReady: Boolean = false)
