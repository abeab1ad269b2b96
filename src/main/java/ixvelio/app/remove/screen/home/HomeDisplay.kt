package ixvelio.app.remove.screen.home

import android.content.Context
import androidx.core.view.isVisible
import billing.PurchaseManager
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.AdsService
import repository.RemoteConfigRepository

/** Shows home as it stands when a session starts. */
fun HomeActivity.displayOnStart() = displayOnResume()

/** Refreshes what may have changed while home was away: the restyle "new" badge follows its counter. */
fun HomeActivity.displayOnResume() {
    // The badge stays for counts 0 to 3 and hides after the fourth restyle save; RestyleActivity
    // raises this same key in the same file.
    binding.ivRestyleNewBadge.isVisible = IxveLioApplication.instance
        .getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_RESTYLE_IMAGE_COUNT", 0) <= 3
}

/** Loads ahead the native ad that the picker shows, for free users when remote config turns native ads on. */
fun HomeActivity.loadBannerAd() {
    // A null native-ads config counts as off, and premium users never load it.
    if (RemoteConfigRepository.getNativeAdsConfig()?.enable == true && !PurchaseManager.isPremiumUser()) {
        AdsService.load(AdsService.AdsPosition.IMAGE_PICKER, null)
    }
}
