/*
 * Listens for right clicks from players who turned the feature on, turns a held empty glass bottle
 * into a potion item, and replies with a config message either way.
 */
package com.gmail.mcheadgam3z.fillbottle.events;

import com.gmail.mcheadgam3z.fillbottle.misc.Getters;
import com.gmail.mcheadgam3z.fillbottle.misc.Util;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * 
 * Class to fill a bottle with water.
 *
 */
public class FillBottle implements Listener {
	
	Getters g = new Getters();

	@EventHandler
	public void playerRightClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		// Players not in the toggle list get no reaction at all.
		if (Util.getFillBottle().contains(p.getUniqueId().toString())) {
			ItemStack emptyBottle = new ItemStack(Material.GLASS_BOTTLE);
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
				if (p.getItemInHand() != null) {
					// ItemStack equality also compares the amount, so only a stack of exactly one
					// plain glass bottle matches; a stack of several gets the error message.
					if (p.getItemInHand().equals(emptyBottle)) {
						p.getInventory().getItemInHand().setType(Material.POTION);
						p.sendMessage(g.getBottleFilledMessage());
					} else {
						p.sendMessage(g.getNoBottleMessage());
					}
				}
			}
		}
	}
}
