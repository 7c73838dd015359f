/*
 * Callback with a success path and an error path, both carrying a value of type T.
 */
package com.dormedor.surveeysdk.core;

public interface ResponseListener<T> {

    void onSuccess(T response);

    void onError(T errorResponse);
}
