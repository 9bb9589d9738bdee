/*
 * A gift: the id of the game it belongs to and its name, which ItemGiftBinding shows.
 */
package com.gushenge.core.beans

data class Game(val gameId: String, val name: String)
