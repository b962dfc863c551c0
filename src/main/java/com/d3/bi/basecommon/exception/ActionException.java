/*
 * Unchecked exception for failures inside an action; checkError wraps a service's
 * GeneralFailureException in it, keeping it as the cause.
 */
package com.d3.bi.basecommon.exception;

/**
 * action处理出错时抛出的运行期异常
 */
public class ActionException extends RuntimeException {

    public ActionException(String message) {
        super(message);
    }

    public ActionException(String message, Throwable cause) {
        super(message, cause);
    }
}
