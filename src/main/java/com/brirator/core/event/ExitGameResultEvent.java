/*
 * Immutable result that holds one boolean, read through isExit.
 */
package com.brirator.core.event;

public class ExitGameResultEvent {
    private final boolean isExit;

    public ExitGameResultEvent(boolean isExit) {
        this.isExit = isExit;
    }

    public boolean isExit() {
        return isExit;
    }
}
