/*
 * Checked exception built either from a message alone or from a message plus an underlying cause,
 * each handed straight to Exception.
 */
package com.google.android.gms.dynamite;

import com.google.android.gms.common.annotation.KeepForSdk;

import m7.j_2;

@KeepForSdk
public class DynamiteModule$LoadingException extends Exception {
    // The trailing parameter is unused and only distinguishes these constructors.
    public DynamiteModule$LoadingException(String exceptionMessage, j_2 unused) {
        super(exceptionMessage);
    }

    /**
     * Keeps the underlying failure as the cause, so callers can read it back through getCause.
     */
    public DynamiteModule$LoadingException(String exceptionMessage, Throwable exceptionCause, j_2 unused) {
        super(exceptionMessage, exceptionCause);
    }
}
