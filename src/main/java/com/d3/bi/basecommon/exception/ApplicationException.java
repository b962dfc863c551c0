/*
 * Checked business exception; validate turns its key into a session message and a forward.
 */
package com.d3.bi.basecommon.exception;

/**
 * 业务异常；message为显示给用户的Struts消息key
 */
public class ApplicationException extends Exception {

    public ApplicationException(String messageKey) {
        super(messageKey);
    }
}
