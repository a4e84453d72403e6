/*
 * Checked exception that carries a message plus an integer code; the no-arg constructor leaves
 * code at 0.
 */
package com.le.lepay.unitedsdk.exception;

public class ApiException extends Exception {

    private int code;

    public ApiException() {
    }

    public ApiException(String msg, int code){
        super(msg);
        this.code = code;
    }

    public int getCode(){
        return  code;
    }
}
