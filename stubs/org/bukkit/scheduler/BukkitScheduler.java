/*
 * Stand-in for the game server's API (not the real server): sync tasks run as the server's ticks pass (a delay of 0 means the next tick); async tasks run at once on another thread, and the next tick waits for them.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final class Task implements BukkitTask {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long due;
        boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long due, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> async = new ArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "async task");
        t.setDaemon(true);
        return t;
    });
    private long currentTick;
    private int nextId = 1;

    private synchronized Task add(Plugin plugin, Runnable runnable, long delay, long period) {
        Task t = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(t);
        return t;
    }

    public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(1, period)).id;
    }

    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0).id;
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, 0);
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0);
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        Task t = new Task(nextId++, plugin, task, -1, 0);
        async.add(executor.submit(() -> run(t)));
        return t;
    }

    public synchronized void cancelTasks(Plugin plugin) {
        tasks.removeIf(t -> t.plugin == plugin);
    }

    private void run(Task t) {
        // Only RuntimeException is caught and logged, so an Error escapes the tick, whereas the
        // server logs any Throwable a task throws.
        try {
            t.runnable.run();
        } catch (RuntimeException e) {
            Bukkit.getLogger().log(Level.WARNING, "Task #" + t.id + " for " + t.plugin.getName() + " generated an exception", e);
        }
    }

    /** One tick: waits for the async tasks started so far, then runs the sync tasks that are due, in the order they were made. */
    public void tick() {
        List<Future<?>> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(async);
            async.clear();
        }
        // The tick blocks on each async task, up to 60 seconds apiece, which the server never
        // does; a timeout or failure is only logged.
        for (Future<?> f : waiting) {
            try {
                f.get(60, TimeUnit.SECONDS);
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.WARNING, "An async task did not finish", e);
            }
        }
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task t : tasks) {
                if (!t.cancelled && t.due <= currentTick) {
                    due.add(t);
                }
            }
        }
        for (Task t : due) {
            if (!t.cancelled) {
                run(t);
            }
            synchronized (this) {
                if (t.period > 0 && !t.cancelled) {
                    t.due = currentTick + t.period;
                } else {
                    tasks.remove(t);
                }
            }
        }
    }
}
