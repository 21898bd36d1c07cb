/*
 * Game over screen whose play-again button reopens Addition at the passed level.
 */
package com.calnoria.bubblenum

class GameOverAdd : GameOverMultiply(Addition::class.java)
