/*
 * Stand-in for the game server's API (not the real server): an event the plug-in manager hands to listeners.
 */
package org.bukkit.event;

public abstract class Event {
    public String getEventName() {
        return getClass().getSimpleName();
    }
}
