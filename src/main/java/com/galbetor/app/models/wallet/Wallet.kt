/*
 * Gson models for the wallet endpoints. Each response wraps its vouchers or earning methods in
 * data, except notify-me, which returns only a message.
 */
package com.galbetor.app.models.wallet

data class EarnPoint(val title: String, val points: Int)

data class Voucher(val id: Int, val title: String)

data class EarnPointsAPIResponse(val data: List<EarnPoint>)

data class VouchersAPIResponse(val data: List<Voucher>)

data class MyVouchersAPIResponse(val data: List<Voucher>)

data class RedeemVouchersAPIResponse(val data: Voucher)

data class NotifyMeAPIResponse(val message: String)
