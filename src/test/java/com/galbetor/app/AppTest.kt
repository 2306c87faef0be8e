package com.galbetor.app

import com.galbetor.app.api.*
import com.galbetor.app.data.*
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.PrecisionServer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val precision = PrecisionServer()
    private val server = MockWebServer().apply { dispatcher = precision }
    private val api = PrecisionApi.create("${server.url("/")}")
    private val handler = ResponseHandler()
    private val wallet = WalletRepository(api, handler)

    @After fun stop() = server.shutdown()

    private fun <T> ok(result: Result<T>?) = (result as Result.Success).data

    @Test fun storeCategoriesAndTheStoresOfOne() = runBlocking {
        assertEquals(2, ok(StoreCategoriesRepository(api, handler).getStoreCategories()).data.size)
        assertEquals(listOf(2), ok(StoreByCategoryIdRepository(api, handler).getStoreCategories(2)).data.map { it.id })
    }

    @Test fun waysToEarnPoints() = runBlocking { assertEquals(10, ok(wallet.getWaysEarnPoints("1")).data[0].points) }

    @Test fun vouchersRedeemedOneIsInMyVouchers() = runBlocking {
        assertEquals(2, ok(wallet.getVouchers(emptyMap())).data.size)
        ok(wallet.redeemVoucher(mapOf("userId" to "1", "voucherId" to "2")))
        assertEquals(listOf(2), ok(wallet.getMyVouchers("1")).data.map { it.id })
    }

    @Test fun notifyMe() = runBlocking {
        ok(wallet.notifyMe(mapOf("voucherId" to "1")))
        assertEquals(listOf(mapOf("voucherId" to "1")), precision.notifyRequests)
    }

    @Test fun refusedCallIsAnError() = runBlocking { assertTrue(wallet.redeemVoucher(mapOf("voucherId" to "9")) is Result.Error) }
}
