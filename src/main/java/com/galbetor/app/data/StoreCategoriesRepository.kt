/*
 * Loads all store categories for the centre id in AppConstants and hands the reply, or any
 * exception, to ResponseHandler to build the Result.
 */
package com.galbetor.app.data

import com.galbetor.app.api.PrecisionApi
import com.galbetor.app.api.ResponseHandler
import com.galbetor.app.models.stores.CategoryAPiResponse
import utils.AppConstants

class StoreCategoriesRepository(
    private val precisionApi: PrecisionApi,
    private val responseHandler: ResponseHandler
) {

    suspend fun getStoreCategories(): Result<CategoryAPiResponse> {
        val response = try {
            precisionApi.getStoreCategories(AppConstants.centreID)
        } catch (e: Exception) {
            return responseHandler.handleException(e)
        }
        // A second try covers exceptions thrown while handleSuccess processes the reply.
        return try {
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

}
