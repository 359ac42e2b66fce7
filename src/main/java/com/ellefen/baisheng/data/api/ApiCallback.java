/*
 * Failure calls cascade from onFailed to onFailure to onError, so a subclass may override any
 * level; an override that skips super ends the chain.
 */
package com.ellefen.baisheng.data.api;

public abstract class ApiCallback<T> {

    public abstract void onSuccess(T result, boolean empty);

    public void onFailed(String msg, boolean noNetwork) {
        onFailure(msg, noNetwork);
    }

    public void onFailure(String msg, boolean noNetwork) {
        onError(msg, noNetwork);
    }

    public void onError(String msg, boolean noNetwork) {
    }
}
