/*
 * Pay status variant that holds an integer pay and a benchmark range.
 */
package app.address.search

import io.miletec.app.ui.components.PayBenchmark

data class LowPay(
    val pay: Int,
    val range: PayBenchmark
) : PayStatus() {

}
