// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

public enum Sound { BAT_TAKEOFF, WOOD_CLICK }
