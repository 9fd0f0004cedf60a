package com.brameria.dev.fastconnect.beans.ad;

/**
 * Holder for a native ad item and its type.
 *
 * @param <T>  the data type
 */
public final class BaseNative<T> {
    /**
     * Null until setData is called.
     */
    private T data;

    /**
     * Zero until setType is called; any int is accepted.
     */
    private int type;

    public final T getData() {
        return this.data;
    }

    public final int getType() {
        return this.type;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
