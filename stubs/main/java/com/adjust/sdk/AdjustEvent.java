/*
 * Stand-in for Adjust's AdjustEvent (com.adjust.sdk:adjust-android): an event named by its token.
 */
package com.adjust.sdk;

public class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
