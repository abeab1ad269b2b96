package state

/** What the editor screen shows next. */
enum class ScreenState {
    InternetError,
    NoObjectDetected,
    DetectedObject,
    DeleteObjectSuccess,
    ShowInterstitialAds,
    SavingImage,
    HideSavingImage,
    SaveDone,
}
