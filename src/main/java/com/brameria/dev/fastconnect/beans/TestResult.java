/*
 * Immutable holder for a single boolean success flag set at construction.
 */
package com.brameria.dev.fastconnect.beans;

public final class TestResult {

    private final boolean success;

    public TestResult(boolean success) {
        this.success = success;
    }
    public final boolean getSuccess() {
        return this.success;
    }
}
