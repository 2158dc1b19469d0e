/*
 * Builds player messages from the config's Settings section: each getter reads its key, swaps in
 * the prefix, then turns & color codes into chat colors.
 */
package com.gmail.mcheadgam3z.fillbottle.misc;

import com.gmail.mcheadgam3z.fillbottle.Main;

import org.bukkit.ChatColor;

public class Getters {
	
	/**
	 * The config is read on every call, so a reload takes effect on the next message.
	 */
	public String getPrefix() {
		return colorize(Main.plugin.getConfig().getString("Settings.Prefix"));
	}

	public String getNoBottleMessage() {
		return colorize(fixPrefix(Main.plugin.getConfig().getString("Settings.NoBottleMessage")));
	}
	
	public String getBottleFilledMessage() {
		return colorize(fixPrefix(Main.plugin.getConfig().getString("Settings.BottleFilledMessage")));
	}
	
	public String getFillBottleEnabledMessage() {
		return colorize(fixPrefix(Main.plugin.getConfig().getString("Settings.EnabledMessage")));
	}
	
	public String getFillBottleDisabledMessage() {
		return colorize(fixPrefix(Main.plugin.getConfig().getString("Settings.DisabledMessage")));
	}
	
	public String getNoPermisisonMessage() {
		return colorize(fixPrefix(Main.plugin.getConfig().getString("Settings.NoPermissionMessage")));
	}
	
	public String getReloadMessage() {
		return colorize(fixPrefix(Main.plugin.getConfig().getString("Settings.ReloadMessage")));
	}
	
	private String colorize(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
	/**
	 * For example, "%prefix &aBottle filled!" becomes the colored prefix followed by " &aBottle
	 * filled!", which colorize then converts; the key must be present for replace to run.
	 */
	private String fixPrefix(String text) {
		return text.replace("%prefix", getPrefix());
	}

}
