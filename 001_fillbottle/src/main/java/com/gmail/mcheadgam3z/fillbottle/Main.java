/*
 * Plugin entry point: it stores itself statically, writes config defaults, binds the commands and
 * the listener, and saves the config on disable.
 */
package com.gmail.mcheadgam3z.fillbottle;

import com.gmail.mcheadgam3z.fillbottle.misc.Util;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Plugin plugin;
	
	@Override
	public void onEnable() {
		// Set first, because the Util calls below read Main.plugin.
		plugin = this;
		Util.addDefaults();
		Util.addCommands();
		Util.addEvents();
		getLogger().info("Successfully enabled.");
	}
	
	@Override
	public void onDisable() {
		this.saveConfig();
		this.getLogger().info("Successfully disbaled.");		
	}
	
}
