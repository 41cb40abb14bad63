/*
 * Holds one saved delivery address as read by fastjson, with each field bound to the JSON key
 * named in its annotation; default_status is an int flag and id is kept as text.
 */
package com.dratarex.enjoy.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratarex.enjoy.base.BaseSerializable;

public class AddressItemEntity extends BaseSerializable {
    @JSONField(name = "address")
    public String address;
    @JSONField(name = "default_status")
    public int default_status;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "trans_user_mobile")
    public String trans_user_mobile;
    @JSONField(name = "trans_user_name")
    public String trans_user_name;
}
