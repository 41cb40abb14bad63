/*
 * One page of messages from webmessageList with currentPage and totalPage, which is page 1 of 5 in
 * the sample.
 */
package com.dratarex.enjoy.entity;

import java.util.List;

public class MessageEntity {

    /**
     * webmessageList : [{"title":"消息标题","content":"消息内容","id":1},{"title":"消息标题","content":"消息内容","id":2}]
     * currentPage : 1
     * totalPage : 5
     */

    public int currentPage;
    public int totalPage;
    public List<MessageItemEntity> webmessageList;

}
