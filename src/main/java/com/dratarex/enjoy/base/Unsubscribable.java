/*
 * Contract for models whose pending work a presenter cancels on release.
 */
package com.dratarex.enjoy.base;

/**
 *模型
 */
public interface Unsubscribable {
    void unsubscribe();
}
