/*
 * Checked service failure; checkError rethrows it wrapped in an ActionException.
 */
package com.d3.bi.basecommon.exception;

/**
 * service处理的系统错误
 */
public class GeneralFailureException extends Exception {

    public GeneralFailureException(String message) {
        super(message);
    }
}
