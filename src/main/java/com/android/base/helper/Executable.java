/*
 * Runnable whose run calls execute, so subclasses implement execute and can be handed to
 * executors.
 */
package com.android.base.helper;

public abstract class Executable implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
