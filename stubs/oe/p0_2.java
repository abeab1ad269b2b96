package oe;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Thin facade: the decompiled code's name for kotlinx.coroutines.Dispatchers; c is Dispatchers.IO. */
public final class p0_2 {
    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private p0_2() {}
}
