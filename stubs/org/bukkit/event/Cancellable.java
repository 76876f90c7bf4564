/*
 * Stand-in for the game server's API (not the real server): an event that can be cancelled.
 */
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
