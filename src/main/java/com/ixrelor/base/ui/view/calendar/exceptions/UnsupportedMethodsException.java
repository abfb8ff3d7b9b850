/*
 * An unchecked exception that carries only a detail message.
 */
package com.ixrelor.base.ui.view.calendar.exceptions;

public class UnsupportedMethodsException extends RuntimeException {

    public UnsupportedMethodsException(String detailMessage) {
        super(detailMessage);
    }
}
