/*
 * Holds the API base URL, which the API factory reads when it builds the client.
 */
package com.velvovex.mealpal.inject.module

class NetModule {

    var baseUrl: String = "https://api.lunchapp.example/" + "1/"

}
