/*
 * Describes an account closure step by a Code of in progress, error or success, together with a
 * throwable.
 */
package com.velvovex.mealpal.model.states;

public class AccountClosureState {

    public enum Code {
        IN_PROGRESS, ERROR, SUCCESS
    }

    public Code getCode() {
        return null;
    }

    public Throwable getThrowable() {
        return null;
    }
}
