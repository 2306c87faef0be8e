/*
 * Turns submitted form maps into repository calls: each setter stores a map in a private
 * MutableLiveData, and switchMap re-runs the matching repository call so observers see only the
 * latest result. registerAPI feeds both the register and profile-update responses; centerAPI feeds
 * the center lookup.
 */
package com.galbetor.app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap

import com.galbetor.app.data.Result
import com.galbetor.app.data.SigninSignupRepository
import com.galbetor.app.models.signinsignup.CenterAPIResponse
import com.galbetor.app.models.signinsignup.RegisterAPIResponse
import utils.AppConstants

class SignupViewModel(
    repository: SigninSignupRepository
) : ViewModel() {
    private val fields = MutableLiveData<Map<String,String>>()
    private val centerInfoFields = MutableLiveData<Map<String,String>>()
    var centerId = AppConstants.centreID


    /**
     * centerId is read inside the lambda, so a changed value applies only from the next centerAPI
     * call onward.
     */
    var centerInfoAPiResponse: LiveData<Result<CenterAPIResponse>> = centerInfoFields.switchMap { repository.centerAPI(it, centerId) }
    var registerAPIResponse: LiveData<Result<RegisterAPIResponse>> = fields.switchMap {
        repository.registerAPI(
            it
        )
    }
    // Both register and profile update react to the same submitted fields
    var profileUpdateAPIResponse: LiveData<Result<RegisterAPIResponse>> = fields.switchMap { repository.profileUpdateAPI(it) }


    fun registerAPI(input: Map<String, String>) {
        fields.value = input
    }

    fun centerAPI(input: Map<String, String>) {
        centerInfoFields.value = input
    }
}
