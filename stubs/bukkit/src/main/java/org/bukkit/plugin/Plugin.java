// Stand-in for Bukkit's Plugin: name, data folder, logger, config.yml and commands of the plugin.yml it is loaded from.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class Plugin implements CommandExecutor {
	private final PluginManager manager = PluginManager.loading;
	private final Map<?, ?> description = PluginManager.description;
	private final File dataFolder = new File(manager.folder, getName());
	private final Map<String, Command> commands = new HashMap<>();
	private final Logger logger = new Logger(null, null) {
		@Override
		public void log(LogRecord record) {
			manager.out.println("[" + Plugin.this.getName() + "] " + record.getLevel() + ": " + record.getMessage());
		}
	};
	private FileConfiguration config;

	protected Plugin() {
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null) {
			for (Map.Entry<?, ?> command : declared.entrySet()) {
				String name = command.getKey().toString();
				commands.put(name, new Command(name, String.valueOf(((Map<?, ?>) command.getValue()).get("usage")), this));
			}
		}
	}

	public String getName() {
		return description.get("name").toString();
	}

	public Server getServer() {
		return manager.server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	/**
	 * Matches exact declared names only; unlike Bukkit, aliases from plugin.yml are not looked up.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads only the data folder's file; unlike JavaPlugin, no defaults come from a config.yml
	 * packed in the plug-in.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			logger.log(Level.SEVERE, "Could not save config.yml: " + e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
