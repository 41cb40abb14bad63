package com.dratarex.enjoy.base;

/**
 * @function:Javabean基类
 */
public abstract class BaseBean {
}
