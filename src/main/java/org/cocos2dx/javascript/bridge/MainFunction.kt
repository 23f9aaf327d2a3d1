package org.cocos2dx.javascript.bridge

/**
 * Marks the activity that hosts the game and answers its scripts.
 */
interface MainFunction
