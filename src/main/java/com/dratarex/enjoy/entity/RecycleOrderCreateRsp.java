/*
 * Reply to creating a recycle order, where status is text such as success.
 */
package com.dratarex.enjoy.entity;

public class RecycleOrderCreateRsp {
    /**
     * status : success
     */

    public String status;
}
