/*
 * Data-free BaseBean event, posted on the bus as a bare signal.
 */
package com.dratarex.enjoy.plugin.bus.event;

import com.dratarex.enjoy.base.BaseBean;

public class SimpleEvent extends BaseBean {

}
