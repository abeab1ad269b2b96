package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Thin base class: the decompiled code's name for androidx.fragment.app.DialogFragment, whose
 * subclasses call and override it by obfuscated member names. Each member hands on to the real one.
 */
public class l_2 extends DialogFragment {
    /** Fragment.mCalled: set by J (onActivityCreated), whose real super call is made here. */
    public boolean d0;
    /** DialogFragment.mDialog, as getDialog(). */
    public Dialog F0;
    /** Fragment.mView, as getView(). */
    public View f0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        F0 = super.onCreateDialog(savedInstanceState);
        return F0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        F0 = getDialog();
        f0 = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        M(savedInstanceState);
    }

    /** onCreate. */
    public void M(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return N(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View N(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        f0 = view;
        X(view, savedInstanceState);
    }

    /** onViewCreated. */
    public void X(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        J(savedInstanceState);
    }

    /** onActivityCreated (the Fragment body only sets mCalled). */
    public void J(Bundle savedInstanceState) {
        // Nothing here checks d0, unlike Fragment, which throws SuperNotCalledException when
        // mCalled stays false.
        d0 = true;
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss), as called with (false, false) = dismiss(). */
    public void s0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** setStyle. */
    public void w0(int style, int theme) {
        setStyle(style, theme);
    }

    /** setCancelable. */
    public void v0(boolean cancelable) {
        setCancelable(cancelable);
    }

    /** getLayoutInflater. */
    public LayoutInflater s() {
        return getLayoutInflater();
    }

    /** getString. */
    public String D(int resId) {
        return getString(resId);
    }

    /** startActivity. */
    public void p0(android.content.Intent intent) {
        startActivity(intent);
    }

    /** dismiss. */
    public void r0() {
        dismiss();
    }

    /** requireActivity. */
    public FragmentActivity e0() {
        return requireActivity();
    }
}
