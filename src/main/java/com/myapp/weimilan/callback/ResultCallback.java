/*
 * Generic one-method callback that hands a single result to its implementer.
 */
package com.myapp.weimilan.callback;

public interface ResultCallback<T> {

    void onResult(T t);
}
