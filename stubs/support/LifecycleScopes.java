package support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** Thin facade: the decompiled code's name for lifecycle-viewmodel-ktx's ViewModelKt (viewModelScope). */
public final class LifecycleScopes {
    private LifecycleScopes() {}

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
