/*
 * Shared static helpers: the in-memory toggle list used by the command and the listener, and the
 * setup steps Main runs on enable.
 */
package com.gmail.mcheadgam3z.fillbottle.misc;

import com.gmail.mcheadgam3z.fillbottle.Main;
import com.gmail.mcheadgam3z.fillbottle.commands.FillBottleCommand;
import com.gmail.mcheadgam3z.fillbottle.commands.FillBottleReloadCommand;
import com.gmail.mcheadgam3z.fillbottle.events.FillBottle;

import java.util.ArrayList;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Util {
	
	/**
	 * Holds the UUID strings of players with the feature on; it lives only in memory here and
	 * starts empty.
	 */
	static ArrayList<String> playerFillBottleToggle = new ArrayList<String>();
	
	public static ArrayList<String> getFillBottle() {
		return playerFillBottleToggle;
	}
	
	public static void addCommands() {
		JavaPlugin jp = (JavaPlugin) Main.plugin;
		// getCommand returns null for a name missing from the plugin descriptor, so both names
		// must be declared there.
		jp.getCommand("fillbottle").setExecutor(new FillBottleCommand());
		jp.getCommand("fillbottlereload").setExecutor(new FillBottleReloadCommand());
	}
	
	public static void addDefaults() {
		FileConfiguration c = Main.plugin.getConfig();
		c.addDefault("Settings.Prefix", "&8[&6FillBottle&8]");
		c.addDefault("Settings.NoBottleMessage", "%prefix &4Error: You are not holding one empty bottle!");
		c.addDefault("Settings.BottleFilledMessage", "%prefix &aBottle filled!");
		c.addDefault("Settings.EnabledMessage", "%prefix &aFillBottle enabled!");
		c.addDefault("Settings.DisabledMessage", "%prefix &cFillBottle disabled!");
		c.addDefault("Settings.NoPermissionMessage", "%prefix &4Error: You do not have permission to use this command.");
		c.addDefault("Settings.ReloadMessage", "%prefix &aConfiguration reloaded.");
		// copyDefaults fills missing keys into the live config, and saveConfig then writes them to
		// disk while keeping the values the file already has.
		c.options().copyDefaults(true);
		Main.plugin.saveConfig();
	}
	
	public static void addEvents() {
		PluginManager m = Main.plugin.getServer().getPluginManager();
		m.registerEvents(new FillBottle(), Main.plugin);
	}

}
