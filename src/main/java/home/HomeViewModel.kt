package home

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.remove.home.FetchRemoteConfigJob
import base.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.launch
import network.ApiService
import repository.ImageRepository
import repository.UserRepository

class HomeViewModel(
    imageRepository: ImageRepository,
    userRepository: UserRepository,
    context: Context,
    apiService: ApiService,
) : BaseViewModel(imageRepository, userRepository, context, apiService) {

    private val stateSubject = BehaviorSubject.createDefault(HomeState())
    val state: Observable<HomeState> = stateSubject

    /** Fetches remote config, waiting at most its fetch timeout (FetchRemoteConfigJob). */
    fun onGetRemoteConfig() {
        viewModelScope.launch {
            FetchRemoteConfigJob(this@HomeViewModel)()
        }
    }

    /** Remote config is fetched, or the wait for it is over. */
    fun onTimeout() {
        stateSubject.onNext(stateSubject.value!!.copy(remoteConfigReady = true))
    }
}
