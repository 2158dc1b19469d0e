// Stand-in for Bukkit's ItemStack: a type and an amount, equal when both are.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private Material type;
	/**
	 * Fixed once made, whereas Bukkit's ItemStack can change it with setAmount.
	 */
	private final int amount;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && ((ItemStack) o).type == type && ((ItemStack) o).amount == amount;
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 + amount;
	}
}
