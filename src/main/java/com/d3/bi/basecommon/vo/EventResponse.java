/*
 * Carries a service's outcome to the action layer, where checkError and validate inspect its
 * exception.
 */
package com.d3.bi.basecommon.vo;

/**
 * service的返回结果；d3biException为service报告的异常，没有时为null
 */
public class EventResponse {
    private Throwable d3biException;

    public Throwable getD3biException() {
        return d3biException;
    }

    public void setD3biException(Throwable d3biException) {
        this.d3biException = d3biException;
    }
}
