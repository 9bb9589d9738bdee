/*
 * A news item: its title is listed, and newsBase plus its id is its page.
 */
package com.gushenge.core.beans

data class News(val id: String, val title: String)
