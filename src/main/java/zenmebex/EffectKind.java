package zenmebex;

/**
 * Which of its three forms a CrateEffect holds.
 */
public enum EffectKind {
    /**
     * Reordering changes ordinal() and compareTo for any code relying on them.
     */
    BASIC, FIREWORK, PARTICLE
}
