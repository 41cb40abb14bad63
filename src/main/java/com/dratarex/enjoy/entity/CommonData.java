/*
 * Generic paging wrapper where pageNum and pageSize describe the requested page, pages is the page
 * count and list holds items of the caller's type T; in the sample, size 3 matches the three list
 * entries.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class CommonData<T> {
    /**
     * pageSize : 10
     * pageNum : 1
     * size : 3
     * pages : 1
     * list : [{"id":"2","name":"第二把","getNum":"2","joinNum":"1"},{"id":"1","name":"第一把","getNum":"2","joinNum":"1"},{"id":"1","name":"第一把","getNum":"1","joinNum":"4"}]
     */

    public int pageSize;
    public int pageNum;
    public int size;
    public int pages;
    public List<T> list;
}
