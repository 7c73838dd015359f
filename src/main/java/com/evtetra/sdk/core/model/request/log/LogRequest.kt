/*
 * Body of the error report that LogRepositoryImpl posts to "log".
 */
package com.evtetra.sdk.core.model.request.log

data class LogRequest(val message: String?)
