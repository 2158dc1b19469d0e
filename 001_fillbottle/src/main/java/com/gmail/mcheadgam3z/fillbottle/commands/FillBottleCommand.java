/*
 * Handles the fillbottle command by toggling the sender's UUID string in the shared Util list that
 * the interact listener checks, then replying with a message from the config.
 */
package com.gmail.mcheadgam3z.fillbottle.commands;

import com.gmail.mcheadgam3z.fillbottle.misc.Getters;
import com.gmail.mcheadgam3z.fillbottle.misc.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FillBottleCommand implements CommandExecutor {

	Getters g = new Getters();

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (command.getName().equalsIgnoreCase("fillbottle")) {
			// Console senders fall through to return false, which makes Bukkit show the command
			// usage.
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("fillbottle.use")) {
					// Being in the list means enabled: an absent UUID is added and a present one
					// removed, so each use flips the state.
					if (!Util.getFillBottle().contains(p.getUniqueId().toString())) {
						Util.getFillBottle().add(p.getUniqueId().toString());
						p.sendMessage(g.getFillBottleEnabledMessage());
						return true;
					}
					Util.getFillBottle().remove(p.getUniqueId().toString());
					p.sendMessage(g.getFillBottleDisabledMessage());
					return true;
				}
				p.sendMessage(g.getNoPermisisonMessage());
				return true;
			}
		}
		return false;
	}
}
