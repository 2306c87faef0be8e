/*
 * Builds the API client, from the intent's baseUrl extra when there is one, gives it to a signup
 * view model, logs each centre-info result at error level, then requests centre info with no extra
 * fields.
 */
package com.galbetor.app

import android.app.Activity
import android.os.Bundle
import com.galbetor.app.api.*
import com.galbetor.app.data.SigninSignupRepository
import com.galbetor.app.utils.Debug
import com.galbetor.app.viewmodels.SignupViewModel

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A passed baseUrl must end in '/', because Retrofit rejects a base URL without one.
        val api = intent.getStringExtra("baseUrl")?.let { PrecisionApi.create(it) } ?: PrecisionApi.create()
        val viewModel = SignupViewModel(SigninSignupRepository(api, ResponseHandler()))
        viewModel.centerInfoAPiResponse.observeForever { Debug.e("MainActivity", "$it") }
        viewModel.centerAPI(emptyMap())
    }
}
