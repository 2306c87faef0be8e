/*
 * Declares the centre's HTTP endpoints as Retrofit suspend functions and builds a client for them.
 * GET calls send filters as query parameters, and POST calls send a string map as a JSON body.
 * Gson decodes each body into its model, so an error status or an unreadable body reaches the
 * caller as a thrown exception.
 */
package com.galbetor.app.api

import com.galbetor.app.models.signinsignup.*
import com.galbetor.app.models.stores.*
import com.galbetor.app.models.wallet.*
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*
import utils.AppConstants

interface PrecisionApi {
    @GET("{centreId}/categories") suspend fun getStoreCategories(@Path("centreId") centreId: String): CategoryAPiResponse
    @GET("{centreId}/stores") suspend fun getStoreCategoryById(@Path("centreId") centreId: String, @Query("categoryId") categoryId: Int): CategoryStoreAPIResponse
    /**
     * Unlike the other endpoints, this path has no centre id segment.
     */
    @GET("ways-earn-points") suspend fun getWaysEarnPoints(@Query("id") id: String): EarnPointsAPIResponse
    /**
     * Each map entry becomes one query parameter, and an empty map adds none.
     */
    @GET("{centreId}/vouchers") suspend fun getVouchers(@Path("centreId") centreId: String, @QueryMap fields: Map<String, String>): VouchersAPIResponse
    @GET("{centreId}/my-vouchers") suspend fun getMyVouchers(@Path("centreId") centreId: String, @Query("userId") id: String): MyVouchersAPIResponse
    @POST("{centreId}/vouchers/redeem") suspend fun redeemVoucher(@Path("centreId") centreId: String, @Body fields: Map<String, String>): RedeemVouchersAPIResponse
    @POST("{centreId}/notify-me") suspend fun notifyMe(@Path("centreId") centreId: String, @Body fields: Map<String, String>): NotifyMeAPIResponse
    @GET("{centreId}/info") suspend fun getCenterInfo(@Path("centreId") centreId: String, @QueryMap fields: Map<String, String>): CenterAPIResponse
    @POST("{centreId}/register") suspend fun register(@Path("centreId") centreId: String, @Body fields: Map<String, String>): RegisterAPIResponse
    @POST("{centreId}/profile") suspend fun profileUpdate(@Path("centreId") centreId: String, @Body fields: Map<String, String>): RegisterAPIResponse

    companion object {
        /**
         * The default appends the trailing slash Retrofit requires. Paths here have no leading
         * slash, so they resolve beneath the base path: a base ending in api/ plus 1/info gives
         * api/1/info.
         */
        fun create(baseUrl: String = "${AppConstants.fqURl}/") =
            Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build().create(PrecisionApi::class.java)
    }
}
