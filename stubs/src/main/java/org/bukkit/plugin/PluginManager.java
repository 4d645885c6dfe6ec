// Stand-in of the Bukkit API (stubs/), not the real server: the loaded plug-ins by name, and the @EventHandler methods of registered listeners, called
// by priority; an exception from a handler is printed and the other handlers still run.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Matches and orders handlers anew on every event, with only two priorities.
 */
public class PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();
    private final PrintStream out;

    public PluginManager(PrintStream out) {
        this.out = out;
    }

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned and the plugin argument is unused, whereas Bukkit also
        // takes declared methods and refuses a plug-in that is not enabled.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Object[] {listener, method, handler.priority()});
            }
        }
    }

    public void callEvent(Event event) {
        List<Object[]> called = new ArrayList<Object[]>();
        for (Object[] handler : handlers) {
            // A handler receives every event that is an instance of its parameter type, subclasses
            // included.
            if (((Method) handler[1]).getParameterTypes()[0].isInstance(event)) {
                called.add(handler);
            }
        }
        called.sort(Comparator.comparingInt((Object[] h) -> ((EventPriority) h[2]).ordinal()));
        for (Object[] handler : called) {
            try {
                ((Method) handler[1]).invoke(handler[0], event);
            } catch (InvocationTargetException e) {
                out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + ((Method) handler[1]).getName());
                e.getCause().printStackTrace(out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
