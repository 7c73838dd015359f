/*
 * Holds one shared API client, rebuilt on demand after an endpoint change.
 */
package com.evterel.network

object ApiQP {
    private var api: ApiQPInterface = ApiQPInterface.create()

    fun instance() : ApiQPInterface {
        return api
    }

    fun recreateAPI() {
        api = ApiQPInterface.create()
    }
}
