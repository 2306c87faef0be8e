/*
 * Compile-time string constants for web addresses and the default centre ID that SignupViewModel
 * copies into centerId.
 */
package utils

object AppConstants{
    const val fqURl = "https://www.mall-centre.example/mobile-app"
    const val centreMapUrl = "https://www.mall-centre.example/centre-info/centre-map"
    const val participatingRetailers = "https://apps-admin.vendor.example/production/participating-retailer"
    const val centreID = "1"
}
