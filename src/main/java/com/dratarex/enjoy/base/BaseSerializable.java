package com.dratarex.enjoy.base;

import java.io.Serializable;

/**
 * Serializable基类
 */
public abstract class BaseSerializable implements Serializable {
}
