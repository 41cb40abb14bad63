/*
 * One message: title, content, string id, remark, an int status with its text form, and creation
 * time.
 */
package com.dratarex.enjoy.entity;

public class MessageItemEntity {
    public String title;
    public String content;
    public String id;
    public String remark;
    public int status;
    public String status_desc;
    public String createTime;
}
