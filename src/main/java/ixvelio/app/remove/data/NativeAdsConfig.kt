package ixvelio.app.remove.data

/** The remote "NATIVE_ADS" value. */
data class NativeAdsConfig(
    val enable: Boolean? = null,
    val imagePickerEnabled: Boolean? = null,
    val savedImagePopupEnabled: Boolean? = null,
)
