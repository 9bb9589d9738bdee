/*
 * Fetches home and runs the callback on the HomeBeans, on the main thread.
 */
package com.tellerel.core.network.requests

import com.gushenge.core.requests.fetch
import com.tellerel.core.http.bean.HomeBeans

object HomeRequests {
    fun homeData(callback: HomeBeans.() -> Unit) = fetch<HomeBeans>("home") { it.callback() }
}
