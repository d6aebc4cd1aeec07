// Stand-in for Paper's PluginManager: an event reaches each @EventHandler method whose parameter accepts it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (!m.isAnnotationPresent(EventHandler.class)) continue;
            handlers.add(event -> {
                if (!m.getParameterTypes()[0].isInstance(event)) return;
                // A failing handler throws here; Bukkit logs the handler's exception and goes on
                // to the next.
                try { m.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            });
        }
    }

    public void callEvent(Event event) { handlers.forEach(h -> h.accept(event)); }
}
