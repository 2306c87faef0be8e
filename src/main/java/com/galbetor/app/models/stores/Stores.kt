/*
 * Gson models for category and store lists. A store points to its category through categoryId.
 */
package com.galbetor.app.models.stores

data class Category(val id: Int, val name: String)

data class Store(val id: Int, val name: String, val categoryId: Int)

data class CategoryAPiResponse(val data: List<Category>)

data class CategoryStoreAPIResponse(val data: List<Store>)
