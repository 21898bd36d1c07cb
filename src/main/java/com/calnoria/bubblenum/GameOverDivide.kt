/*
 * Game over screen whose play-again button reopens Division at the passed level.
 */
package com.calnoria.bubblenum

class GameOverDivide : GameOverMultiply(Division::class.java)
