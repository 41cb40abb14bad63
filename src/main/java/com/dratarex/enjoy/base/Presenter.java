package com.dratarex.enjoy.base;

/**
 * @function:Presenter基类
 */
public interface Presenter {
    /**
     * 内存管理控制,当view进行销毁时进行回收
     */
    void release();
}
