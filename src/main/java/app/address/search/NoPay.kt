/*
 * Pay status variant with no pay, holding an optional benchmark range.
 */
package app.address.search

import io.miletec.app.ui.components.PayBenchmark

data class NoPay(val range: PayBenchmark?) : PayStatus()
