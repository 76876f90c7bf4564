/*
 * Stand-in for the game server's API (not the real server): registers listeners and hands each event to the @EventHandler methods that take its type; a handler that throws is logged, as the server does.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private static final class Handler {
        final Listener listener;
        final Method method;
        final Plugin plugin;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.plugin = plugin;
        }
    }

    private final List<Handler> handlers = new ArrayList<>();
    private final List<Plugin> plugins = new ArrayList<>();

    /**
     * Only public methods count, since getMethods is used; the server also registers non-public
     * handlers declared on the listener's class.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                handlers.add(new Handler(listener, m, plugin));
            }
        }
    }

    /** The listeners registered so far (for looking at what a plug-in registered). */
    public List<Listener> getListeners() {
        List<Listener> list = new ArrayList<>();
        for (Handler h : handlers) {
            if (!list.contains(h.listener)) {
                list.add(h.listener);
            }
        }
        return list;
    }

    /**
     * Handlers run in registration order, with priority and ignoreCancelled ignored, unlike the
     * server.
     */
    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException e) {
                    Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        plugins.add(plugin);
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        plugin.onDisable();
        plugins.remove(plugin);
        handlers.removeIf(h -> h.plugin == plugin);
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
