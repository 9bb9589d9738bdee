package com.tellerel.core.activities

/** A game's screen: the launcher's tabs, for the game held in GlobalState. */
class GameDetailNewActivity : MainActivity()
