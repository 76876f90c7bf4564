/*
 * Stand-in for the game server's API (not the real server): a scheduled task.
 */
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    boolean isCancelled();

    void cancel();
}
