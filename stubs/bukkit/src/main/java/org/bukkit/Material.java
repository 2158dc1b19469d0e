// Stand-in for Bukkit's Material: the types the plug-ins use, each with what it drops when broken.
package org.bukkit;

public enum Material {
	AIR, STONE, GLASS_BOTTLE, POTION, IRON_INGOT, GOLD_INGOT, COAL, REDSTONE, EMERALD, DIAMOND, QUARTZ, INK_SACK,
	IRON_ORE, GOLD_ORE, COAL_ORE(COAL), REDSTONE_ORE(REDSTONE), EMERALD_ORE(EMERALD), DIAMOND_ORE(DIAMOND),
	QUARTZ_ORE(QUARTZ), LAPIS_ORE(INK_SACK);

	public final Material drop;

	Material() {
		drop = this;
	}

	Material(Material drop) {
		this.drop = drop;
	}
}
