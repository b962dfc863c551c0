/*
 * A checked exception for web tag errors whose four constructors pass the message and cause
 * unchanged to Exception.
 */
package com.d3.bi.webcommon.tags;

public class MeuumisWebTagException extends Exception {

    public MeuumisWebTagException() {
        super();
    }

    public MeuumisWebTagException(String message) {
        super(message);
    }

    public MeuumisWebTagException(String message, Throwable cause) {
        super(message, cause);
    }

    public MeuumisWebTagException(Throwable cause) {
        super(cause);
    }
}
