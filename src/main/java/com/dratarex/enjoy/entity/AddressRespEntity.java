/*
 * Wraps the address list reply, where fastjson fills addressList with AddressItemEntity objects
 * from the addressList key.
 */
package com.dratarex.enjoy.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratarex.enjoy.base.BaseSerializable;

import java.util.List;

public class AddressRespEntity extends BaseSerializable {
    @JSONField(name = "addressList")
    public List<AddressItemEntity> addressList;
}
