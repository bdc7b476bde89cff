/*
 * Defines the ordered ladder of demon ranks: COMMON, then six lower moons, then six upper moons.
 * Each rank carries a display name, a tier index, an eye overlay style and stat multipliers.
 * Declaration order is the progression order, because getNextRank steps by ordinal and
 * getRankForXp walks values() in order. Both therefore rely on the constants staying sorted by
 * rising required XP. Required XP grows exponentially with the tier index, and the two texture
 * helpers return eye paths that line up with each rank's overlay type.
 */
package com.solsalin.api.rank;

public enum DemonRank {
    // --- DEMÔNIOS COMUNS (Base) ---
    COMMON ("Demônio Comum", 0, EyeOverlayType.NONE, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f),

    // --- LUAS INFERIORES (6 Títulos Kagen: 下弦) ---
    LOWER_MOON_6 ("Kagen 6 (Lua Inferior 6)", 1, EyeOverlayType.SINGLE_EYE_LEFT, 1.5f, 1.3f, 1.1f, 4.0f, 1.2f),
    /**
     * After the name and tier, the values are, in order: health multiplier, attack multiplier,
     * speed multiplier, flat armor bonus and BDA power multiplier; every column rises from one
     * tier to the next.
     */
    LOWER_MOON_5 ("Kagen 5 (Lua Inferior 5)", 2, EyeOverlayType.SINGLE_EYE_LEFT, 1.8f, 1.5f, 1.15f, 6.0f, 1.4f),
    LOWER_MOON_4 ("Kagen 4 (Lua Inferior 4)", 3, EyeOverlayType.SINGLE_EYE_LEFT, 2.2f, 1.8f, 1.2f, 8.0f, 1.6f),
    LOWER_MOON_3 ("Kagen 3 (Lua Inferior 3)", 4, EyeOverlayType.SINGLE_EYE_LEFT, 2.7f, 2.1f, 1.25f, 10.0f, 1.8f),
    LOWER_MOON_2 ("Kagen 2 (Lua Inferior 2)", 5, EyeOverlayType.SINGLE_EYE_LEFT, 3.3f, 2.5f, 1.3f, 12.0f, 2.0f),
    LOWER_MOON_1 ("Kagen 1 (Lua Inferior 1)", 6, EyeOverlayType.SINGLE_EYE_LEFT, 4.0f, 3.0f, 1.35f, 14.0f, 2.3f),

    // --- LUAS SUPERIORES (6 Títulos Jōgen: 上弦) ---
    UPPER_MOON_6 ("Jōgen 6 (Lua Superior 6)", 7, EyeOverlayType.DUAL_EYE, 5.5f, 3.8f, 1.4f, 16.0f, 2.7f),
    /**
     * Upper moons switch to DUAL_EYE, which is why both texture helpers return a path for them.
     */
    UPPER_MOON_5 ("Jōgen 5 (Lua Superior 5)", 8, EyeOverlayType.DUAL_EYE, 7.5f, 4.8f, 1.45f, 18.0f, 3.2f),
    UPPER_MOON_4 ("Jōgen 4 (Lua Superior 4)", 9, EyeOverlayType.DUAL_EYE, 10.0f, 6.0f, 1.5f, 20.0f, 3.8f),
    UPPER_MOON_3 ("Jōgen 3 (Lua Superior 3)", 10, EyeOverlayType.DUAL_EYE, 13.5f, 7.5f, 1.55f, 22.0f, 4.5f),
    UPPER_MOON_2 ("Jōgen 2 (Lua Superior 2)", 11, EyeOverlayType.DUAL_EYE, 18.0f, 9.5f, 1.6f, 24.0f, 5.3f),
    /**
     * getNextRank's final return names this constant rather than the last element, so it acts as
     * the top only while it stays declared last.
     */
    UPPER_MOON_1 ("Jōgen 1 (Lua Superior 1)", 12, EyeOverlayType.DUAL_EYE, 25.0f, 12.0f, 1.7f, 26.0f, 6.5f);

    private final String displayName;
    /**
     * tierIndex equals the ordinal for every constant (0 to 12) and feeds only the XP formula;
     * getNextRank and getRankForXp go by declaration order instead.
     */
    private final int tierIndex;
    private final EyeOverlayType eyeOverlayType;

    // Multiplicadores de atributos base
    private final float maxHealthMultiplier;
    private final float attackDamageMultiplier;
    private final float speedMultiplier;
    private final float armorBonus;       // Bônus fixo de armadura natural
    private final float bdaPowerMultiplier; // Multiplicador de poder para habilidades BDA

    // Tabela de Progressão XP (Exponencial: Base XP (100) * FatorExp (1.8) ^ (tierIndex - 1))
    private static final float BASE_XP = 100.0f;
    /**
     * With base 100 and factor 1.8, LOWER_MOON_6 needs 100 XP, LOWER_MOON_5 needs 180,
     * LOWER_MOON_4 needs 324, and UPPER_MOON_1 needs 100 × 1.8^11, about 64,268.
     */
    private static final float EXPONENTIAL_FACTOR = 1.8f;

    DemonRank(String displayName, int tierIndex, EyeOverlayType eyeOverlayType, float maxHealthMultiplier, float attackDamageMultiplier, float speedMultiplier, float armorBonus, float bdaPowerMultiplier) {
        this.displayName = displayName;
        this.tierIndex = tierIndex;
        this.eyeOverlayType = eyeOverlayType;
        this.maxHealthMultiplier = maxHealthMultiplier;
        this.attackDamageMultiplier = attackDamageMultiplier;
        this.speedMultiplier = speedMultiplier;
        this.armorBonus = armorBonus;
        this.bdaPowerMultiplier = bdaPowerMultiplier;
    }

    public String getDisplayName() { return displayName; }
    public int getTierIndex() { return tierIndex; }
    public EyeOverlayType getEyeOverlayType() { return eyeOverlayType; }
    public float getMaxHealthMultiplier() { return maxHealthMultiplier; }
    public float getAttackDamageMultiplier() { return attackDamageMultiplier; }
    public float getSpeedMultiplier() { return speedMultiplier; }
    public float getArmorBonus() { return armorBonus; }
    public float getBdaPowerMultiplier() { return bdaPowerMultiplier; }

    // Fórmula de cálculo de XP necessário para atingir este rank exponencialmente
    public float getRequiredXp() {
        // COMMON is special-cased to 0 so that any non-negative XP qualifies for it; the formula
        // alone would give 100 / 1.8, about 55.6, for tier 0.
        if (this == COMMON) return 0;
        // tierIndex inicia em 1 (Lua Inferior 6). Para cada nível acima, multiplica por FatorExp.
        return (float) (BASE_XP * Math.pow(EXPONENTIAL_FACTOR, tierIndex - 1));
    }

    public DemonRank getNextRank() {
        DemonRank[] ranks = DemonRank.values();
        // Steps one ordinal up; on the last constant the check fails and the top rank is returned,
        // so callers never get null.
        if (this.ordinal() < ranks.length - 1) {
            return ranks[this.ordinal() + 1];
        }
        return UPPER_MOON_1; // Topo absoluto
    }

    public static DemonRank getRankForXp(float xp) {
        // Starting from COMMON means negative XP, which fails even COMMON's 0 threshold, still
        // yields COMMON.
        DemonRank currentRank = COMMON;
        // Keeps the last rank whose threshold xp meets and stops at the first unmet one. Example:
        // 250 passes COMMON (0), LOWER_MOON_6 (100) and LOWER_MOON_5 (180) but fails LOWER_MOON_4
        // (324), so LOWER_MOON_5 is returned.
        for (DemonRank r : DemonRank.values()) {
            if (xp >= r.getRequiredXp()) {
                currentRank = r;
            } else {
                break;
            }
        }
        return currentRank;
    }

    // Helpers de caminhos de textura dos olhos dependendo do Rank
    public String getLeftEyeTexturePath() {
        // Each lower moon has its own left-eye texture while all upper moons share one; COMMON
        // reaches default and gets null, matching its NONE overlay, so callers must check for
        // null.
        switch (this) {
            case LOWER_MOON_6: return "textures/entity/demon/eyes/lower_6.png";
            case LOWER_MOON_5: return "textures/entity/demon/eyes/lower_5.png";
            case LOWER_MOON_4: return "textures/entity/demon/eyes/lower_4.png";
            case LOWER_MOON_3: return "textures/entity/demon/eyes/lower_3.png";
            case LOWER_MOON_2: return "textures/entity/demon/eyes/lower_2.png";
            case LOWER_MOON_1: return "textures/entity/demon/eyes/lower_1.png";
            case UPPER_MOON_6:
            case UPPER_MOON_5:
            case UPPER_MOON_4:
            case UPPER_MOON_3:
            case UPPER_MOON_2:
            case UPPER_MOON_1: return "textures/entity/demon/eyes/upper_kanji.png";
            default: return null;
        }
    }

    public String getRightEyeTexturePath() {
        // Only DUAL_EYE ranks have a right-eye texture; COMMON and every lower moon get null.
        switch (this) {
            case UPPER_MOON_6: return "textures/entity/demon/eyes/upper_6.png";
            case UPPER_MOON_5: return "textures/entity/demon/eyes/upper_5.png";
            case UPPER_MOON_4: return "textures/entity/demon/eyes/upper_4.png";
            case UPPER_MOON_3: return "textures/entity/demon/eyes/upper_3.png";
            case UPPER_MOON_2: return "textures/entity/demon/eyes/upper_2.png";
            case UPPER_MOON_1: return "textures/entity/demon/eyes/upper_1.png";
            default: return null;
        }
    }

    /**
     * Each style lines up with which texture getters return non-null: NONE has neither,
     * SINGLE_EYE_LEFT only the left, DUAL_EYE both.
     */
    public enum EyeOverlayType {
        NONE,              // Sem sobreposição nos olhos originais
        SINGLE_EYE_LEFT,   // Sobreposição apenas no olho esquerdo
        DUAL_EYE          // Sobreposição em ambos os olhos com Kanjis
    }
}
