/*
 * Holds one crate effect of one of three kinds, set by the constructor used: a firework flag, a
 * Bukkit Effect or a ParticleEffect. getKind tells readers which field holds the value; the other
 * two keep their defaults of false or null.
 */
package zenmebex;

import org.bukkit.Effect;

public class CrateEffect {
    private Effect effectType;
    private EffectKind kind;
    private boolean firework;
    private ParticleEffect particle;

    public CrateEffect(boolean firework) {
        this.firework = firework;
        this.kind = EffectKind.FIREWORK;
    }

    public CrateEffect(Effect effectType) {
        this.effectType = effectType;
        this.kind = EffectKind.BASIC;
    }

    public CrateEffect(ParticleEffect particle) {
        this.particle = particle;
        this.kind = EffectKind.PARTICLE;
    }

    public EffectKind getKind() {
        return kind;
    }

    public ParticleEffect getParticle() {
        return particle;
    }

    public boolean isFirework() {
        return firework;
    }

    public Effect getEffectType() {
        return effectType;
    }
}
