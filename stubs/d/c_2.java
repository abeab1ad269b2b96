package d;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/** Thin facade: the decompiled code's name for lifecycle-viewmodel-ktx's ViewModelKt; e(vm) is vm.viewModelScope. */
public final class c_2 {
    private c_2() {}

    public static CoroutineScope e(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
