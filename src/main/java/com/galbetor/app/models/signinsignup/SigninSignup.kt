/*
 * Gson models for the centre-info and user responses, each wrapping its payload in data.
 */
package com.galbetor.app.models.signinsignup

data class Centre(val id: String, val name: String)

data class User(val id: String, val name: String, val email: String)

data class CenterAPIResponse(val data: Centre)

data class RegisterAPIResponse(val data: User)
