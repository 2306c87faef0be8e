/*
 * The outcome of a request: Success holds the decoded body, and Error holds only a message.
 */
package com.galbetor.app.data

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val message: String) : Result<Nothing>()
}
