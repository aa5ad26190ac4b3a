package com.google.android.gms.location

import android.content.Context

/**
 * Stand-in for the host's fused location service, which needs Google Play services: hands out a
 * client that answers Android's own last known location.
 */
object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = FusedLocationProviderClient(context)
}
