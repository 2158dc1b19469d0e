// Stand-in for a Bukkit world: its blocks, and the items dropped and XP orbs spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();
	final List<ItemStack> dropped = new ArrayList<>();
	final List<ExperienceOrb> orbs = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.add(item);
	}

	/**
	 * Ignores the location and always makes an experience orb, unlike Bukkit, which spawns the
	 * requested type there.
	 */
	public <T> T spawn(Location location, Class<T> type) {
		ExperienceOrb orb = new ExperienceOrb();
		orbs.add(orb);
		return type.cast(orb);
	}
}
