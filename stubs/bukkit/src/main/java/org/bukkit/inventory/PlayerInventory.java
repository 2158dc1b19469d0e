// Stand-in for a Bukkit player's inventory: only the stack in hand, empty (AIR x0) at first.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0);

	public ItemStack getItemInHand() {
		return itemInHand;
	}

	public void setItemInHand(ItemStack itemInHand) {
		this.itemInHand = itemInHand;
	}
}
