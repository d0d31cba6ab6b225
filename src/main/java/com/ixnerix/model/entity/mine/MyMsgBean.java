/*
 * Adds nothing to SystemMsgBean: title, content and createtime under another type name.
 */
package com.ixnerix.model.entity.mine;

public class MyMsgBean extends SystemMsgBean {
}
