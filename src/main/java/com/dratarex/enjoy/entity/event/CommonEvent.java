/*
 * Holds one event value of any type; the no-argument constructor leaves it null.
 */
package com.dratarex.enjoy.entity.event;

public class CommonEvent<T> {
    public T event;
    public CommonEvent(T event) {
        this.event = event;
    }

    public CommonEvent() {
    }
}
