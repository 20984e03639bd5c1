// Stand-in of the Bukkit API, not the real thing: the listeners' event handlers, and calling them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();

	// Every @EventHandler method, private ones too
	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method m : listener.getClass().getDeclaredMethods())
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
				m.setAccessible(true);
				handlers.add(Map.entry(listener, m));
			}
	}

	// Calls the handlers whose parameter takes the event
	public void callEvent(Event event) {
		for(Map.Entry<Listener, Method> handler : handlers)
			if(handler.getValue().getParameterTypes()[0].isInstance(event))
				try {
					handler.getValue().invoke(handler.getKey(), event);
				}catch(ReflectiveOperationException e) {
					throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to "
							+ handler.getKey().getClass().getName(), e);
				}
	}
}
