/*
 * Common reply envelope with a code, a message and a typed payload; only code 200 counts as
 * success. The no-argument constructor lets Gson build instances while parsing.
 */
package com.songhaoyun.wallet.model;

public class BaseRes<T> {

    private int code;
    private String msg;
    private T data;

    BaseRes() {
    }

    public BaseRes(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() { return code == 200; }
    public boolean isFailure() { return code != 200; }
    public int getCode() { return code; }
    public String getMessage() { return msg; }
    public T getData() { return data; }
}
