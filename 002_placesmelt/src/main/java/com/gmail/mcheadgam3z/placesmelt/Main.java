/*
 * Lets each player turn on an option that converts certain ore blocks, as soon as they are placed,
 * into smelted ingots or the ore's usual drops, plus experience. onEnable writes the default chat
 * messages to config.yml, makes the Data folder and registers this class for block-place events.
 * The placesmelt command flips a boolean kept in Data/<player UUID>.yml, and placeBlock reads that
 * same file on every placement. The static plugin field, set in onEnable, supplies the data folder
 * that both methods use. When WorldGuard is present, blocks only convert where the player may
 * build.
 */
package com.gmail.mcheadgam3z.placesmelt;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Set to this instance in onEnable. The data-folder paths in onEnable, onCommand and
	 * placeBlock all read it, so it stays null until the plugin is enabled.
	 */
	public static Plugin plugin = null;
	

	/**
	 * Looked up once, when the instance is built, and read only by the startup warnings in
	 * onEnable. placeBlock does its own lookup through getWorldGuard.
	 */
	Plugin wgp = this.getServer().getPluginManager().getPlugin("WorldGuard");
	Plugin wep = this.getServer().getPluginManager().getPlugin("WorldEdit");

  
  public void onEnable() {
    // Has to come before the Data folder path below, which is built through Main.plugin.
    plugin = this;
    if (wgp == null) {
      this.getLogger().warning(
        "WorldGuard wasn't found; this is important because if not added, a player could dupe ores/ingots with PlaceSmelt. If you have WorldGuard installed, then PlaceSmelt doesn't recongize WorldGuard's name (could be because of renaming)");
    }
    if (wep == null) {
      this.getLogger().warning(
        "WorldEdit wasn't found; this is important because if not added, WorldGuard will not work. If you have WorldEdit installed, then PlaceSmelt doesn't recongize WorldEdit's name (could be because of renaming)");
    }
    FileConfiguration c = getConfig();
    // addDefault only supplies fallback values. They reach config.yml through copyDefaults and
    // saveConfig further down, and keys already in the file keep their own text. The & codes are
    // turned into colours when each message is sent.
    c.addDefault("Messages.Name", "&b[PlaceSmelt]");
    c.addDefault("Messages.On", "&6PlaceSmelt is now on!");
    c.addDefault("Messages.Off", "&6PlaceSmelt is now off!");
    c.addDefault("Messages.CoalOre", "&6Smelted coal ore!");
    c.addDefault("Messages.IronOre", "&6Smelted iron ore!");
    c.addDefault("Messages.GoldOre", "&6Smelted gold ore!");
    c.addDefault("Messages.RedstoneOre", "&6Smelted redstone ore!");
    c.addDefault("Messages.LapisOre", "&6Smelted lapis ore!");
    c.addDefault("Messages.QuartzOre", "&6Smelted quartz ore!");
    c.addDefault("Messages.EmeraldOre", "&6Smelted emerald ore!");
    c.addDefault("Messages.DiamondOre", "&6Smelted diamond ore!");
    c.addDefault("Messages.NoPermission", "&4Error: You do not have permission for this.");
    
    	File folder = new File(Main.plugin.getDataFolder(), "Data");
    
    
  
    // Copies every default key that the loaded config lacks, so the save below writes a complete
    // file.
    c.options().copyDefaults(true);
    this.saveConfig();
    
    
    
			if (!folder.exists()) {
				Main.plugin.getLogger().warning("Couldn't find Data folder in PlaceSmelt's folder! Creating new Data folder now...");
				// mkdir creates only this last directory, so it relies on the plugin's own folder
				// already existing, which the config save just above writes into.
				folder.mkdir();
				Main.plugin.getLogger().info("Data folder created!");
			}
			Main.plugin.getLogger().info("Data folder found!");
    

    
    
    
    
    
    // Without this registration placeBlock would never be called.
    this.getServer().getPluginManager().registerEvents(this, this);
    this.getLogger().info("Enabled");
  }

  public void onDisable() {
    // Only config.yml is written here. Each per-player file is saved when its command runs.
    this.saveConfig();
    this.getLogger().info("Disabled");
  }

  
 
  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label,
    String[] args) {
    // Returns false, so Bukkit shows the command's usage, for other command names and for a
    // permitted sender that is not a player, such as the console.
    if (cmd.getName().equalsIgnoreCase("placesmelt")) {
      if (sender.hasPermission("placesmelt.use")) {
        if (sender instanceof Player) {
          Player player = (Player) sender;
            {
                File folder = new File(Main.plugin.getDataFolder() + "/", "Data");
                // Each player's setting lives in Data/<UUID>.yml under the key "<UUID>
                // PlaceSmelt". placeBlock builds the same path and key, so the two must change
                // together.
                File pFile = new File(folder, player.getUniqueId() + ".yml");
                // The exists check below, not this load, decides between toggling and first-time
                // setup.
                YamlConfiguration playerConfig = YamlConfiguration.loadConfiguration(pFile);
               if(pFile.exists()) {
            // getBoolean gives false for a missing key, so an existing file without the key counts
            // as off, and the player gets the On message. The else-if that follows is the exact
            // negation, so one of the two branches always saves and returns. For example, a flag
            // of true sends Off and stores false.
            if (playerConfig.getBoolean(player.getUniqueId() + " PlaceSmelt")) {
                player.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&',
                        this.getConfig().getString("Messages.Name")
                        + " "
                        + this.getConfig().getString(
                                "Messages.Off")));
                playerConfig.set(player.getUniqueId() + " PlaceSmelt", false);
        		try {
        			playerConfig.save(pFile);
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
                return true;
            } else if (!(playerConfig.getBoolean(player.getUniqueId() + " PlaceSmelt"))) {
                player.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&',
                        this.getConfig().getString("Messages.Name")
                        + " "
                        + this.getConfig().getString(
                                "Messages.On")));
                playerConfig.set(player.getUniqueId() + " PlaceSmelt", true);
        		try {
        			playerConfig.save(pFile);
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
                return true;
            }
               } else {
               try {
				// First use: an empty file is created, true is stored, so the option starts on.
				// The On message is sent before saving, so the player sees it even if the save
				// throws.
				pFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
              player.sendMessage(ChatColor.translateAlternateColorCodes(
                     '&',
                     this.getConfig().getString("Messages.Name")
                   + " "
                   + this.getConfig().getString(
                  "Messages.On")));
              playerConfig.set(player.getUniqueId() + " PlaceSmelt", true);
              try {
      			playerConfig.save(pFile);
      		} catch (IOException e) {
      			e.printStackTrace();
      		}
              return true;
               }
          
        }
        }
      } else {
        // Sent to any sender lacking placesmelt.use, player or not.
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
          this.getConfig().getString("Messages.Name")
          + " "
          + this.getConfig().getString("Messages.NoPermission")));
        return true;
      }
    }
    return false;
  }

  /**
   * Called for each block placement that no earlier handler cancelled. Cancelled events are
   * skipped because of ignoreCancelled.
   */
  @SuppressWarnings("deprecation")
  @EventHandler(ignoreCancelled = true)
  public void placeBlock(BlockPlaceEvent e) {
	
	if (e.getPlayer() instanceof Player) {
		Player player = e.getPlayer();
		  File folder = new File(Main.plugin.getDataFolder() + "/", "Data");
	        File pFile = new File(folder, player.getUniqueId() + ".yml");
	        YamlConfiguration playerConfig = YamlConfiguration.loadConfiguration(pFile);
	        // A player who has never run the command has no file, so their placements are left
	        // alone until then.
	        if (pFile.exists()) {
	          // Without WorldGuard there is no region check
	          WorldGuardPlugin worldGuard = getWorldGuard();
	          // With no WorldGuard plugin, every placement counts as allowed. Otherwise canBuild
	          // decides for the placed block's location.
	          boolean blockPlace = worldGuard == null || worldGuard.canBuild(player,
	              e.getBlock().getLocation());

	          if (blockPlace == true) {
	        	  // Block coordinates mark the lower corner, so adding 0.5 on each axis centres
	        	  // the orb. For example, block 10,64,-3 gives 10.5,64.5,-2.5.
	        	  Location orbLocation = e.getBlock().getLocation().add(0.5, 0.5, 0.5);
	            if (playerConfig.getBoolean(player.getUniqueId() + " PlaceSmelt")) {
	              // These checks run one after another rather than as else-if, yet at most one
	              // fires. Each branch leaves the block as air, so the later type checks no longer
	              // match.
	              if (e.getBlock().getType().equals(Material.IRON_ORE)) {
	                // Iron and gold are cleared to air and an ingot is dropped at the block. The
	                // ores further down break instead, dropping what the block itself yields.
	                player.getWorld()
	                    .getBlockAt(e.getBlock().getLocation())
	                    .setType(Material.AIR);
	                player.getWorld().dropItemNaturally(
	                    e.getBlock().getLocation(),
	                    new ItemStack(Material.IRON_INGOT));
	                // Experience per conversion: 2 here, 3 for gold, 2 for each other ore.
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig().getString("Messages.IronOre")));

	              }
	              if (e.getBlock().getType().equals(Material.GOLD_ORE)) {
	                player.getWorld()
	                    .getBlockAt(e.getBlock().getLocation())
	                    .setType(Material.AIR);
	                player.getWorld().dropItemNaturally(
	                    e.getBlock().getLocation(),
	                    new ItemStack(Material.GOLD_INGOT));
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(3);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig().getString("Messages.GoldOre")));
	              }
	              if (e.getBlock().getType().equals(Material.COAL_ORE)) {
	                // breakNaturally both clears the block and drops its natural drops, so no
	                // separate setType or drop call is needed.
	                e.getBlock().breakNaturally();
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig().getString("Messages.CoalOre")));
	              }
	              if (e.getBlock().getType().equals(Material.REDSTONE_ORE)) {
	                e.getBlock().breakNaturally();
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig().getString("Messages.RedstoneOre")));
	              }
	              if (e.getBlock().getType().equals(Material.EMERALD_ORE)) {
	                e.getBlock().breakNaturally();
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig()
	                            .getString("Messages.EmeraldOre")));
	              }
	              if (e.getBlock().getType().equals(Material.DIAMOND_ORE)) {
	                e.getBlock().breakNaturally();
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig()
	                            .getString("Messages.DiamondOre")));
	              }
	              if (e.getBlock().getType().equals(Material.QUARTZ_ORE)) {
	                e.getBlock().breakNaturally();
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig().getString("Messages.QuartzOre")));
	              }
	              if (e.getBlock().getType().equals(Material.LAPIS_ORE)) {
	                e.getBlock().breakNaturally();
	                orbLocation.getWorld().spawn(orbLocation, ExperienceOrb.class).setExperience(2);
	                player.sendMessage(ChatColor.translateAlternateColorCodes(
	                    '&',
	                    this.getConfig().getString("Messages.Name")
	                        + " "
	                        + this.getConfig().getString("Messages.LapisOre")));
	              }

	            }

	          } else  {
	            // Where the player may not build, the placed ore stays as it is.
	            return;
	          }
	        }

	}



  }

  /**
   * Returns null when no plugin is registered as WorldGuard, and also when the plugin under that
   * name is not a WorldGuardPlugin, so the cast below cannot fail.
   */
  private WorldGuardPlugin getWorldGuard() {
    Plugin worldGuard = getServer().getPluginManager().getPlugin(
      "WorldGuard");
    if ((worldGuard == null) || (!(worldGuard instanceof WorldGuardPlugin))) {
      return null;
    }
    return (WorldGuardPlugin) worldGuard;
  }
}
