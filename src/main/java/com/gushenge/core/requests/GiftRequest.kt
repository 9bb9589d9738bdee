/*
 * Backend calls: giftList builds the gift query and unwraps the page object, while fetch does any
 * GET on a new thread, parses the body with a fresh Gson and posts the result to the main looper,
 * so callbacks may touch views.
 */
package com.gushenge.core.requests

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gushenge.core.beans.Game
import com.gushenge.core.config.ApiUrls
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

object GiftRequest {
    /**
     * Asks for one page of the gifts of gameId (all games when empty) and hands on the next page,
     * the page count and the gifts.
     */
    fun giftList(gameId: String, position: Int, page: Int, callback: (Int, Int, ArrayList<Game>) -> Unit) {
        // Only gameId is URL-encoded; position and page go in as plain numbers.
        fetch<GiftPage>("gift?gid=${URLEncoder.encode(gameId, "UTF-8")}&position=$position&page=$page") {
            callback(it.page, it.pageCount, it.list)
        }
    }

    private class GiftPage(val page: Int, val pageCount: Int, val list: ArrayList<Game>)
}

/**
 * Gets path under ApiUrls.base on a worker thread and hands the JSON answer, read with Gson, to
 * then on the main thread. A failed request hands on nothing.
 */
inline fun <reified T> fetch(path: String, crossinline then: (T) -> Unit) {
    thread {
        // The anonymous TypeToken subclass keeps T's type arguments, such as the Game in
        // ArrayList<Game>, which a plain class literal would lose.
        runCatching { Gson().fromJson<T>(URL(ApiUrls.base + path).readText(), object : TypeToken<T>() {}.type) }
            .onSuccess { Handler(Looper.getMainLooper()).post { then(it) } }
    }
}
