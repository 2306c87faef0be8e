/*
 * Fetches the stores of one category for the centre id in AppConstants and turns both the reply
 * and any exception into a Result through ResponseHandler.
 */
package com.galbetor.app.data

import com.galbetor.app.api.PrecisionApi
import com.galbetor.app.api.ResponseHandler
import com.galbetor.app.models.stores.CategoryStoreAPIResponse
import utils.AppConstants

class StoreByCategoryIdRepository(
    private val precisionApi: PrecisionApi,
    private val responseHandler: ResponseHandler
) {

    suspend fun getStoreCategories(categoryId: Int): Result<CategoryStoreAPIResponse> {
        val response = try {
            precisionApi.getStoreCategoryById(AppConstants.centreID,categoryId)
        } catch (e: Exception) {
            // Returns early, so handleSuccess never runs when the request itself threw.
            return responseHandler.handleException(e)
        }
        return try {
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }
}
