/*
 * Static helpers that turn effect names into CrateEffect objects and play them at a location.
 * parseEffects splits a comma-separated list. parseEffect maps a few fixed names to Bukkit effects
 * or a firework and sends any other name to ParticleEffect.fromName. playEffect shifts the
 * location by fixed offsets and dispatches on the effect's kind. It returns false when nothing
 * could be played, and the repeating EffectTask then disables itself.
 */
package zenmebex;

import java.util.ArrayList;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class EffectUtil {
    private EffectUtil() {}

    public static EffectTask startEffect(CrateEffect effect, Location l) {
        return new EffectTask(effect, l);
    }

    public static boolean playEffect(CrateEffect effect, Location location) {
        // A null effect reports failure instead of throwing.
        if (effect == null) {
            return false;
        }

        // offsetLocation builds a new Location, so the caller's location object stays as it was.
        Location loc = offsetLocation(location);

        switch (effect.getKind()) {
            case BASIC:
                loc.getWorld().playEffect(loc, effect.getEffectType(), 10);
                return true;
            case FIREWORK:
                FireworkUtils.launchFirework(loc);
                return true;
            case PARTICLE:
                return playParticle(effect.getParticle(), loc);
        }
        // Reached only for a kind that none of the cases above handles.
        return false;
    }

    private static Location offsetLocation(Location l) {
        // Example: a location at (10, 64, -3) gives (10.7, 64.3, -2.5).
        return new Location(l.getWorld(), l.getX() + 0.7D, l.getY() + 0.3D, l.getZ() + 0.5D);
    }

    public static ArrayList<CrateEffect> parseEffects(String s) {
        // Each comma-separated part is trimmed and parsed on its own, so "ghast, firework" yields
        // two effects.
        String[] args = s.split(",");
        ArrayList<CrateEffect> effects = new ArrayList<CrateEffect>();
        for (String a : args) {
            effects.add(parseEffect(a.trim()));
        }
        return effects;
    }

    public static CrateEffect parseEffect(String s) {
        // Names match exactly and case-sensitively; any other string goes to parseParticle, and
        // playParticle later reports and rejects a null or unsupported result.
        switch (s) {
            case "ghast":
                return new CrateEffect(Effect.GHAST_SHRIEK);
            case "door":
                return new CrateEffect(Effect.DOOR_TOGGLE);
            case "firework":
                return new CrateEffect(true);
            case "blaze":
                return new CrateEffect(Effect.BLAZE_SHOOT);
            case "mobspawner flames":
                return new CrateEffect(Effect.MOBSPAWNER_FLAMES);
        }
        return new CrateEffect(parseParticle(s));
    }

    public static Firework spawnFirework(Location l) {
        return (Firework) l.getWorld().spawnEntity(l, EntityType.FIREWORK);
    }

    public static ParticleEffect parseParticle(String s) {
        return ParticleEffect.fromName(s);
    }

    public static boolean playParticle(ParticleEffect p, Location l) {
        if (p == null) {
            // Returns false after logging, which makes an EffectTask stop repeating this effect.
            Messages.severe("§cA particle effect with this name doesn't exist!");
            return false;
        }
        if (!p.isSupported()) {
            Messages.severe("§cThis particle effect is not supported by your server version!");
            return false;
        }

        p.display(-0.8F, 0.7F, 0.8F, 0.0F, 12, l, 30);
        return true;
    }
}
