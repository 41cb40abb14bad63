/*
 * One tab entry with a label, an image, a target url and an int type.
 */
package com.dratarex.enjoy.entity;

public class EnjoyTabEntity {
    public String name;
    public String imgUrl;
    public String url;
    public int type;
}
