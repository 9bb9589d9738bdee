/*
 * Backend addresses; newsBase is base plus news/, under which each news page sits by its id.
 */
package com.gushenge.core.config

object ApiUrls {
    /** The backend's address, set by the system property api.base. */
    val base: String = System.getProperty("api.base", "http://localhost:8765/")
    val newsBase = base + "news/"
}
