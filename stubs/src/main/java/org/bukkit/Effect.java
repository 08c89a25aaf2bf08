// Stand-in for the Bukkit API: written from the plugin's calls.
package org.bukkit;

public enum Effect { GHAST_SHRIEK, DOOR_TOGGLE, BLAZE_SHOOT, MOBSPAWNER_FLAMES }
