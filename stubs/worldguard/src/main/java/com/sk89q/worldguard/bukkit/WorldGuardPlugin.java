// Stand-in for WorldGuard: regions "x1 y1 z1 x2 y2 z2 member..." from config.yml's list `regions`; only members build inside.
package com.sk89q.worldguard.bukkit;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

	public boolean canBuild(Player player, Location location) {
		int[] at = {location.getBlockX(), location.getBlockY(), location.getBlockZ()};
		for (String region : getConfig().getStringList("regions")) {
			String[] words = region.trim().split("\\s+");
			boolean inside = true;
			for (int i = 0; i < 3; i++) {
				int from = Integer.parseInt(words[i]), to = Integer.parseInt(words[i + 3]);
				inside &= Math.min(from, to) <= at[i] && at[i] <= Math.max(from, to);
			}
			if (inside && !Arrays.asList(words).subList(6, words.length).contains(player.getName())) {
				return false;
			}
		}
		return true;
	}
}
