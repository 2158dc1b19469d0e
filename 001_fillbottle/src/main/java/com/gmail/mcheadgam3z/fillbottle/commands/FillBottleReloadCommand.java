/*
 * Handles the fillbottlereload command, re-reading the config file so that later messages from
 * Getters use the new text.
 */
package com.gmail.mcheadgam3z.fillbottle.commands;

import com.gmail.mcheadgam3z.fillbottle.Main;
import com.gmail.mcheadgam3z.fillbottle.misc.Getters;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FillBottleReloadCommand implements CommandExecutor {

	Getters g = new Getters();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("fillbottlereload")) {
				// There is no Player check, so any sender with this permission, console included,
				// can reload.
				if (sender.hasPermission("fillbottle.reload")) {
					// Getters reads the config on every call, so no cached message needs
					// refreshing.
					Main.plugin.reloadConfig();
					sender.sendMessage(g.getReloadMessage());
					return true;
				}
				sender.sendMessage(g.getNoPermisisonMessage());
				return true;
		}
		return false;
	}

}
