/*
 * A process-wide game id that openGame and GiftItemActivity set before opening a game's screen.
 */
package com.gushenge.core.config

object GlobalState {
    /** The game whose gifts are shown; empty for all games. */
    var gameId = ""
}
