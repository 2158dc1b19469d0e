// Stand-in for Bukkit's JavaPlugin: the base of a plug-in's main class; all it does is in Plugin.
package org.bukkit.plugin.java;

import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {
}
