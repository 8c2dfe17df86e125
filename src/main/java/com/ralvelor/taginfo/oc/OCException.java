/*
 * Unchecked exception for this package; it carries a message, a cause, or both, and callers need
 * not declare it.
 */
package com.ralvelor.taginfo.oc;

/**
 * Extension of RuntimeException.
 *
 */
public class OCException extends RuntimeException {
    
    private static final long serialVersionUID = 1L;

    public OCException(String error) {
        super(error);
    }

    public OCException(Throwable t) {
        super(t);
    }

    public OCException(Throwable t, String message) {
        super(message, t);
    }
}
