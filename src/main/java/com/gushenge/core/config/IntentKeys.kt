/*
 * Extra names under which BrowserActivity reads its title and its page URL.
 */
package com.gushenge.core.config

object IntentKeys {
    const val TITLE = "title"
    const val URL = "url"
}
