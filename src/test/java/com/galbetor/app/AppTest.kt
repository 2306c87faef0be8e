/*
 * Drives the app's API layer against a local MockWebServer answered by PrecisionServer, under
 * Robolectric so that Android logging and the main looper work on the JVM. LiveData results are
 * awaited by observing and idling the main looper, while repository suspend calls run inside
 * runBlocking.
 */
package com.galbetor.app

import android.content.Intent
import androidx.lifecycle.LiveData
import com.galbetor.app.api.*
import com.galbetor.app.data.*
import com.galbetor.app.models.signinsignup.User
import com.galbetor.app.viewmodels.SignupViewModel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import stubs.PrecisionServer

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit creates a fresh instance for each test, so every test gets its own server with fresh
     * in-memory users and redeemed vouchers.
     */
    private val server = MockWebServer().apply { dispatcher = PrecisionServer() }
    private val api = PrecisionApi.create("${server.url("/")}")
    private val handler = ResponseHandler()
    private val wallet = WalletRepository(api, handler)
    private val viewModel = SignupViewModel(SigninSignupRepository(api, handler))

    @After fun stop() = server.shutdown()

    /**
     * Throws, failing the test, when the result is an Error or null.
     */
    private fun <T> ok(result: Result<T>?) = (result as Result.Success).data

    /**
     * Observing starts the liveData block. The loop then idles the main looper and sleeps 50 ms up
     * to 200 times, about 10 s, and returns null if no value arrives.
     */
    private fun <T> LiveData<T>.await(): T? {
        observeForever {}
        repeat(200) { if (value == null) ShadowLooper.idleMainLooper().also { Thread.sleep(50) } }
        return value
    }

    @Test fun start() {
        ShadowLog.stream = System.out
        Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("baseUrl", "${server.url("/")}")).setup()
        repeat(200) { if (ShadowLog.getLogsForTag("MainActivity").isEmpty()) ShadowLooper.idleMainLooper().also { Thread.sleep(50) } }
        // The first log line must contain the centre name from the server's info answer, which
        // proves the intent's baseUrl was used.
        assertTrue(ShadowLog.getLogsForTag("MainActivity")[0].msg.contains("Galbetor Centre"))
    }

    @Test fun registerAndProfileUpdate() {
        viewModel.registerAPI(mapOf("userId" to "1", "email" to "bo@example.com"))
        // Register ignores userId. The server numbers the new user from its user count (one
        // stored, so id 2) and fills in only the sent email.
        assertEquals(User("2", "", "bo@example.com"), ok(viewModel.registerAPIResponse.await()).data)
        assertEquals(User("1", "Ann", "bo@example.com"), ok(viewModel.profileUpdateAPIResponse.await()).data)
    }

    @Test fun unknownCentreIsAnError() {
        // The server knows only centre 1, so it answers 404, which Retrofit throws and the
        // repository turns into an Error.
        viewModel.centerId = "7"
        viewModel.centerAPI(emptyMap())
        assertTrue(viewModel.centerInfoAPiResponse.await() is Result.Error)
    }

    @Test fun storeCategoriesAndTheStoresOfOne() = runBlocking {
        assertEquals(2, ok(StoreCategoriesRepository(api, handler).getStoreCategories()).data.size)
        // Of the two categories, only category 2 holds store 2.
        assertEquals(listOf(2), ok(StoreByCategoryIdRepository(api, handler).getStoreCategories(2)).data.map { it.id })
    }

    @Test fun waysToEarnPoints() = runBlocking { assertEquals(10, ok(wallet.getWaysEarnPoints("1")).data[0].points) }

    @Test fun vouchersRedeemedOneIsInMyVouchers() = runBlocking {
        assertEquals(2, ok(wallet.getVouchers(emptyMap())).data.size)
        // Unwrapped with ok, so a refused redemption fails the test here.
        ok(wallet.redeemVoucher(mapOf("userId" to "1", "voucherId" to "2")))
        assertEquals(listOf(2), ok(wallet.getMyVouchers("1")).data.map { it.id })
    }

    @Test fun notifyMe() = runBlocking { assertTrue(wallet.notifyMe(mapOf("voucherId" to "1")) is Result.Success) }

    /**
     * With no user and an unknown voucher, the server answers 404, which comes back as an Error.
     */
    @Test fun refusedCallIsAnError() = runBlocking { assertTrue(wallet.redeemVoucher(mapOf("voucherId" to "9")) is Result.Error) }
}
