/*
 * Precomputes, for every demon rank, absolute stats by scaling fixed base health, damage and speed
 * with that rank's multipliers, and serves them from an enum-keyed cache. The table is filled once
 * in the constructor, so lookups never recompute; applyRankAttributes stores a rank on a demon's
 * data.
 */
package com.solsalin.attributes;

import com.solsalin.api.rank.DemonRank;
import com.solsalin.capability.DemonDataCapability;

import java.util.EnumMap;
import java.util.Map;

public class DemonAttributeScaler {

    // Atributos base
    private static final float BASE_HEALTH = 20.0f;
    private static final float BASE_DAMAGE = 6.0f;
    /**
     * The bases are multiplied, not added to: UPPER_MOON_1 gives 20 × 25 = 500 health, 6 × 12 = 72
     * damage and 0.25 × 1.7 = 0.425 speed.
     */
    private static final float BASE_SPEED = 0.25f;

    // Cache dos atributos já calculados por rank
    private final Map<DemonRank, EntityAttributeValues> attributeCache = new EnumMap<>(DemonRank.class);

    public DemonAttributeScaler() {
        computeAttributeTable();
    }

    // Calcula os atributos modificados por cada rank
    private void computeAttributeTable() {
        // Every constant gets an entry before the constructor returns; armor and BDA power are
        // copied from the rank without scaling.
        for (DemonRank rank : DemonRank.values()) {
            float hp = BASE_HEALTH * rank.getMaxHealthMultiplier();
            float dmg = BASE_DAMAGE * rank.getAttackDamageMultiplier();
            float spd = BASE_SPEED * rank.getSpeedMultiplier();
            float arm = rank.getArmorBonus();
            float bda = rank.getBdaPowerMultiplier();

            attributeCache.put(rank, new EntityAttributeValues(hp, dmg, spd, arm, bda));
        }
    }

    // Retorna os valores de atributos pré-computados da tabela
    public EntityAttributeValues getAttributesForRank(DemonRank rank) {
        // Since every rank is cached, the COMMON fallback only applies to a null rank, which
        // EnumMap treats as absent.
        return attributeCache.getOrDefault(rank, attributeCache.get(DemonRank.COMMON));
    }

    // Define o rank nos dados do demônio
    public void applyRankAttributes(DemonDataCapability.IDemonData data, DemonRank rank) {
        // Null data or a null rank returns without change. The rank is written without touching
        // stored XP, so a later XP update may replace it with the rank that matches that XP.
        if (data == null || rank == null) return;
        getAttributesForRank(rank);
        // Salva o rank na Data Capability
        data.setRank(rank);
    }

    // Classe interna estruturada para segurar estatísticas computadas
    public static class EntityAttributeValues {
        private float maxHealth = 20.0f;
        private float attackDamage = 5.0f;
        private float movementSpeed = 0.25f;
        private float armor = 0.0f;
        private float bdaPowerMultiplier = 1.0f;

        /**
         * The no-arg constructor keeps the field defaults above; the table always uses the full
         * constructor.
         */
        public EntityAttributeValues() {}

        public EntityAttributeValues(float maxHealth, float attackDamage, float movementSpeed, float armor, float bdaPowerMultiplier) {
            this.maxHealth = maxHealth;
            this.attackDamage = attackDamage;
            this.movementSpeed = movementSpeed;
            this.armor = armor;
            this.bdaPowerMultiplier = bdaPowerMultiplier;
        }

        public float getMaxHealth() { return maxHealth; }
        public float getAttackDamage() { return attackDamage; }
        public float getMovementSpeed() { return movementSpeed; }
        public float getArmor() { return armor; }
        public float getBdaPowerMultiplier() { return bdaPowerMultiplier; }
    }
}
