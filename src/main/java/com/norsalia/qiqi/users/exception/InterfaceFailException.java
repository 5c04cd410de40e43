package com.norsalia.qiqi.users.exception;

/**
 * The server answered, but with a resultcode other than "0". The code is kept for callers that
 * branch on it; the message is the server's resultdesc, ready to be shown.
 */
public class InterfaceFailException extends Exception {

    private final String errorCode;

    public InterfaceFailException(String errorCode, String errorDesc) {
        super(errorDesc);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
