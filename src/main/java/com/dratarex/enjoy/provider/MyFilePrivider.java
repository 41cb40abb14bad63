/*
 * Empty FileProvider subclass that behaves exactly as FileProvider under its own class name.
 */
package com.dratarex.enjoy.provider;

import android.support.v4.content.FileProvider;

public class MyFilePrivider extends FileProvider{
}
