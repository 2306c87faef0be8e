/*
 * Wraps five wallet and voucher calls on PrecisionApi, each returning a Result built by
 * ResponseHandler. Every method first makes the request and returns early through handleException
 * if it throws. It then passes the reply to handleSuccess inside a second try, so failures there
 * also become a Result. Three of the methods also print stack traces and pass the reply,
 * serialized with Gson, to Debug.e before handling it.
 */
package com.galbetor.app.data

import com.galbetor.app.api.PrecisionApi
import com.galbetor.app.api.ResponseHandler
import com.galbetor.app.models.wallet.EarnPointsAPIResponse
import com.galbetor.app.models.wallet.MyVouchersAPIResponse
import com.galbetor.app.models.wallet.NotifyMeAPIResponse
import com.galbetor.app.models.wallet.RedeemVouchersAPIResponse
import com.galbetor.app.models.wallet.VouchersAPIResponse
import com.galbetor.app.utils.Debug
import com.google.gson.Gson
import utils.AppConstants

class WalletRepository(
    private val precisionApi: PrecisionApi,
    private val responseHandler: ResponseHandler
) {
    suspend fun getWaysEarnPoints(id: String): Result<EarnPointsAPIResponse> {
        val response = try {
            // Unlike the other calls here, only id is passed, with no leading centre id argument.
            precisionApi.getWaysEarnPoints(id)
        } catch (e: Exception) {
            e.printStackTrace()
            return responseHandler.handleException(e)
        }
        return try {
            // The Gson serialization sits inside the try, so an exception while converting the
            // reply to JSON is returned through handleException rather than thrown.
            Debug.e("","getWaysEarnPoints response" + Gson().toJson(response))
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            e.printStackTrace()
            responseHandler.handleException(e)
        }
    }

    /**
     * fields is forwarded unchanged alongside the centre id; no keys are checked here.
     */
    suspend fun getVouchers(fields: Map<String, String>): Result<VouchersAPIResponse> {
        val response = try {
            precisionApi.getVouchers(AppConstants.centreID,fields)
        } catch (e: Exception) {
            return responseHandler.handleException(e)
        }
        return try {
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    /**
     * Passes the centre id from AppConstants before id, unlike getWaysEarnPoints, and logs the
     * reply as JSON before handling it.
     */
    suspend fun getMyVouchers(id: String): Result<MyVouchersAPIResponse> {
        val response = try {
            precisionApi.getMyVouchers(AppConstants.centreID,id)
        } catch (e: Exception) {
            e.printStackTrace()
            return responseHandler.handleException(e)
        }
        return try {
            Debug.e("","getMyVouchers response" + Gson().toJson(response))
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            e.printStackTrace()
            responseHandler.handleException(e)
        }
    }

    /**
     * Unlike the logging methods, failures here are returned without printing a stack trace.
     */
    suspend fun redeemVoucher(fields: Map<String, String>): Result<RedeemVouchersAPIResponse> {
        val response = try {
            precisionApi.redeemVoucher(AppConstants.centreID,fields)
        } catch (e: Exception) {
            return responseHandler.handleException(e)
        }
        return try {
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            responseHandler.handleException(e)
        }
    }

    /**
     * Each call builds a fresh Gson instance just to produce the logged text.
     */
    suspend fun notifyMe(fields: Map<String, String>): Result<NotifyMeAPIResponse> {
        val response = try {
            precisionApi.notifyMe(AppConstants.centreID,fields)
        } catch (e: Exception) {
            e.printStackTrace()
            return responseHandler.handleException(e)
        }
        return try {
            Debug.e("","notifyme response" + Gson().toJson(response))
            responseHandler.handleSuccess(response)
        } catch (e: Exception) {
            e.printStackTrace()
            responseHandler.handleException(e)
        }
    }

}
