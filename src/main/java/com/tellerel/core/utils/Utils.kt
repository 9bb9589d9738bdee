/*
 * Loads an image on a new thread and starts activities with extras; openGame hands its id over
 * through GlobalState instead.
 */
package com.tellerel.core.utils

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.gushenge.core.config.ApiUrls
import com.gushenge.core.config.GlobalState
import com.tellerel.core.activities.GameDetailNewActivity
import java.net.URL
import kotlin.concurrent.thread

/** Shows the image at url, which may be relative to the backend's address. */
fun ImageView.loadImage(url: String) {
    thread {
        // URL(base, url) resolves a relative url against the backend, so icon.png becomes base
        // plus icon.png while an absolute url stays as it is; a failed load leaves the image as it
        // was.
        runCatching { BitmapFactory.decodeStream(URL(URL(ApiUrls.base), url).openStream()) }
            .onSuccess { post { setImageBitmap(it) } }
    }
}

fun openActivity(context: Context?, clazz: Class<*>, extras: Array<Pair<String, Any>>) {
    // A null context starts nothing; bundleOf throws for value types a Bundle cannot hold.
    context?.startActivity(Intent(context, clazz).putExtras(bundleOf(*extras)))
}

/** Opens the detail screen of a game, which reads the game from GlobalState. */
fun openGame(context: Context?, gameId: String) {
    GlobalState.gameId = gameId
    openActivity(context, GameDetailNewActivity::class.java, arrayOf())
}
