// Stand-in for the centre's API server, which can't be had here: answers every PrecisionApi
// call from an in-memory centre 1; an unknown id answers 404.
package stubs

import com.galbetor.app.models.signinsignup.*
import com.galbetor.app.models.stores.*
import com.galbetor.app.models.wallet.*
import com.google.gson.Gson
import okhttp3.mockwebserver.*

class PrecisionServer : Dispatcher() {
    private val categories = listOf(Category(1, "Fashion"), Category(2, "Food"))
    private val stores = listOf(Store(1, "Threads", 1), Store(2, "Noodle Bar", 2))
    private val vouchers = listOf(Voucher(1, "Free coffee"), Voucher(2, "10% off"))
    private val users = mutableMapOf("1" to User("1", "Ann", "ann@example.com"))
    private val owned = mutableMapOf<String, List<Voucher>>()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val form = Gson().fromJson(request.body.readUtf8(), Map::class.java) as Map<String, String>? ?: emptyMap()
        val user = users[url.queryParameter("userId") ?: form["userId"]]
        val voucher = vouchers.find { "${it.id}" == form["voucherId"] }
        val answer: Any? = when (url.encodedPath) {
            "/ways-earn-points" -> EarnPointsAPIResponse(listOf(EarnPoint("Scan a receipt", 10))).takeIf { url.queryParameter("id") == "1" }
            "/1/info" -> CenterAPIResponse(Centre("1", "Galbetor Centre"))
            "/1/categories" -> CategoryAPiResponse(categories)
            "/1/stores" -> categories.find { "${it.id}" == url.queryParameter("categoryId") }
                ?.let { category -> CategoryStoreAPIResponse(stores.filter { it.categoryId == category.id }) }
            "/1/vouchers" -> VouchersAPIResponse(vouchers)
            "/1/my-vouchers" -> user?.let { MyVouchersAPIResponse(owned[it.id].orEmpty()) }
            "/1/vouchers/redeem" -> if (user == null || voucher == null) null
                else RedeemVouchersAPIResponse(voucher).also { owned[user.id] = owned[user.id].orEmpty() + voucher }
            "/1/notify-me" -> voucher?.let { NotifyMeAPIResponse("We will let you know") }
            "/1/register" -> RegisterAPIResponse(save(User("${users.size + 1}", "", ""), form))
            "/1/profile" -> user?.let { RegisterAPIResponse(save(it, form)) }
            else -> null
        }
        return if (answer == null) MockResponse().setResponseCode(404) else MockResponse().setBody(Gson().toJson(answer))
    }

    private fun save(user: User, form: Map<String, String>) =
        user.copy(name = form["name"] ?: user.name, email = form["email"] ?: user.email).also { users[it.id] = it }
}
