package com.velvovex.mealpal.model.states;

/**
 * The constructor accepts any throwable, including null, with any code.
 */
public class UpsellState {

    public enum Code {
        IN_PROGRESS,
        ERROR,
        SUCCESS,
        CANCELLED
    }

    public Code code;
    public Throwable throwable;

    public UpsellState(Code code, Throwable throwable) {
        this.code = code;
        this.throwable = throwable;
    }

    public Code getCode() {
        return code;
    }

    public Throwable getThrowable() {
        return throwable;
    }

}
