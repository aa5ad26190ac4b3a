/*
 * Runs PayBenchmarkLoader.loadBenchmarks, suspending the caller until it returns.
 */
package app.job

import app.address.search.PayBenchmarkLoader

class WarmupTask {

    suspend fun run() {
        PayBenchmarkLoader.loadBenchmarks()
    }
}
