package home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.remove.home.FetchRemoteConfigJob
import base.BaseViewModel
import billing.PurchaseManager
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import flags.AppFlags
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.launch
import network.ApiService
import repository.RemoteConfigRepository
import repository.ImageRepository
import repository.UserRepository

/**
 * Home's view model: the wait for remote config, the app-open ad and the home-active flag.
 */
class HomeViewModel(
    imageRepository: ImageRepository,
    userRepository: UserRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, context, apiService) {

    /**
     * A BehaviorSubject replays the latest state, so a subscriber that arrives after onTimeout
     * still sees remoteConfigReady true.
     */
    private val stateSubject = BehaviorSubject.createDefault(HomeState())
    val state: Observable<HomeState> = stateSubject

    /** Fetches remote config, waiting at most its fetch timeout (FetchRemoteConfigJob). */
    fun onGetRemoteConfig() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the fetch is cancelled along with the view model.
            FetchRemoteConfigJob(this@HomeViewModel)()
        }
    }

    /** Remote config is fetched, or the wait for it is over. */
    fun onTimeout() {
        // value is never null, since the subject starts with a default state; copy keeps the other
        // fields.
        stateSubject.onNext(stateSubject.value!!.copy(remoteConfigReady = true))
    }

    /** Home exists from here on. */
    fun onScreenCreated() {
        AppFlags.homeActive = true
    }

    /** The user leaves the app from home. */
    fun onExitApp() {
        Firebase.analytics.logEvent("APP_EXIT", Bundle())
    }

    /** The app-open ad is loaded for free users when remote "APP_OPEN_ADS" enables it. */
    fun loadAppOpenAd() {
        if (appOpenAdsEnabled()) AdsService.loadAppOpenAd()
    }

    /** The loaded app-open ad shows when the app comes to the foreground. */
    fun observeAppOpenAd() {
        if (appOpenAdsEnabled()) AdsService.observeAppOpenAd()
    }

    /**
     * Checked on every call, so a user who turns premium stops loading and observing the ad; a
     * missing config counts as off.
     */
    private fun appOpenAdsEnabled() =
        RemoteConfigRepository.getAppOpenAdsConfig()?.enable == true && !PurchaseManager.isPremiumUser()
}
