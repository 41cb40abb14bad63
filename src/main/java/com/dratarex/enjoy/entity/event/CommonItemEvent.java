/*
 * Pairs an event value of any type with an int position; the no-argument constructor leaves
 * position at 0 and the event null.
 */
package com.dratarex.enjoy.entity.event;

public class CommonItemEvent<T> {
    public int position;
    public T event;

    public CommonItemEvent(int position, T event) {
        this.position = position;
        this.event = event;
    }

    public CommonItemEvent() {
    }

    public CommonItemEvent(int position) {
        this.position = position;
    }
}
