/*
 * Fills the screen with one WebView loading the URL extra, titled by the TITLE extra; a missing
 * URL is replaced by an empty string.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import com.gushenge.core.config.IntentKeys

/** Shows the page at the URL extra under the TITLE extra. */
class BrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(IntentKeys.TITLE)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra(IntentKeys.URL).orEmpty()) })
    }
}
