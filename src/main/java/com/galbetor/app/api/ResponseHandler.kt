/*
 * Wraps a value as Success, or an exception as Error with its message, falling back to toString()
 * when the message is null.
 */
package com.galbetor.app.api

import com.galbetor.app.data.Result

class ResponseHandler {
    fun <T> handleSuccess(data: T): Result<T> = Result.Success(data)

    fun <T> handleException(e: Exception): Result<T> = Result.Error(e.message ?: "$e")
}
