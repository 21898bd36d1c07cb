/*
 * Game over screen whose play-again button reopens Subtraction at the passed level.
 */
package com.calnoria.bubblenum

class GameOverSubtract : GameOverMultiply(Subtraction::class.java)
