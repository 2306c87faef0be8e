/*
 * Turns sign-in and sign-up API calls into one-shot LiveData. Each method returns a liveData block
 * that runs the request once it is observed and emits one Success or Error. Register and profile
 * update always use AppConstants.centreID, while centre info uses the id the caller passes.
 */
package com.galbetor.app.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.galbetor.app.api.*
import utils.AppConstants

class SigninSignupRepository(
    private val precisionApi: PrecisionApi,
    private val responseHandler: ResponseHandler
) {
    fun centerAPI(fields: Map<String, String>, centerId: String) = call { precisionApi.getCenterInfo(centerId, fields) }

    fun registerAPI(fields: Map<String, String>) = call { precisionApi.register(AppConstants.centreID, fields) }

    fun profileUpdateAPI(fields: Map<String, String>) = call { precisionApi.profileUpdate(AppConstants.centreID, fields) }

    private fun <T> call(request: suspend () -> T): LiveData<Result<T>> = liveData {
        // Any exception from the request, including an HTTP error status or a Gson failure, is
        // emitted as an Error instead of propagating to the observer.
        emit(try { responseHandler.handleSuccess(request()) } catch (e: Exception) { responseHandler.handleException(e) })
    }
}
