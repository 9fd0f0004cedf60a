/*
 * Data holder for lists of git, host and report strings plus a Metric.
 */
package com.brameria.dev.fastconnect.beans

data class Api(
    val git: List<String>,
    val host: List<String>,
    val metric: Metric,
    val report: List<String>,
    val reportv2: List<String>,
    val connreport: String,
    val greport: String
) {
    /**
     * Leaves out reportv2, connreport and greport.
     */
    override fun toString(): String {
        return "Api(git=$git, host=$host, metric=$metric, report=$report)"
    }
}
