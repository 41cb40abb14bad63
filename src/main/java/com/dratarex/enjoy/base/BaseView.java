package com.dratarex.enjoy.base;

/**
 * @function:BaseView基类
 */
public interface BaseView {
}
