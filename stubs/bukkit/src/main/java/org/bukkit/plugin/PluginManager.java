// Stand-in for Bukkit's PluginManager: loads plug-ins from their plugin.yml, hands events to listeners, disables.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	static PluginManager loading;
	static Map<?, ?> description;
	final Server server;
	final File folder;
	final PrintStream out;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();

	public PluginManager(Server server, File folder, PrintStream out) {
		this.server = server;
		this.folder = folder;
		this.out = out;
	}

	public void loadPlugins(List<URL> descriptions) throws Exception {
		List<Map<?, ?>> found = new ArrayList<>();
		Set<Object> softdepends = new HashSet<>();
		for (URL url : descriptions) {
			try (InputStream in = url.openStream()) {
				Map<?, ?> yml = new Yaml().load(in);
				found.add(yml);
				if (yml.get("softdepend") != null) {
					softdepends.addAll((List<?>) yml.get("softdepend"));
				}
			}
		}
		// A plug-in that another soft-depends on is constructed first, so that one finds it in its constructor.
		found.sort(Comparator.comparing(yml -> !softdepends.contains(yml.get("name"))));
		loading = this;
		for (Map<?, ?> yml : found) {
			description = yml;
			Plugin plugin = (Plugin) Class.forName(yml.get("main").toString()).getDeclaredConstructor().newInstance();
			plugins.put(plugin.getName(), plugin);
		}
		for (Plugin plugin : plugins.values()) {
			plugin.onEnable();
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// Handlers match only the exact event class and run in registration order; unlike
				// Bukkit, ignoreCancelled is never read.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
					method.invoke(listener, event);
				}
			}
		}
	}

	/**
	 * Disables in load order and leaves listeners registered, while Bukkit disables in reverse
	 * order and unregisters them.
	 */
	public void disablePlugins() {
		for (Plugin plugin : plugins.values()) {
			plugin.onDisable();
		}
	}
}
