/*
 * Checks the per-rank attribute table and how a rank is applied to demon data.
 * getAttributesForRank returns stats that are base values times rank multipliers, and
 * applyRankAttributes records the rank on the IDemonData it is given. Null inputs must fall back
 * to COMMON or change nothing.
 */
package com.solsalin.attributes;

import com.solsalin.api.rank.DemonRank;
import com.solsalin.capability.DemonDataCapability;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class DemonAttributeScalerTest {

    private final DemonAttributeScaler scaler = new DemonAttributeScaler();

    @Test
    void tableScalesBasesAndApplyingSetsTheRank() {
        DemonAttributeScaler.EntityAttributeValues values = scaler.getAttributesForRank(DemonRank.LOWER_MOON_3);
        // With bases of 20 health, 6 damage and 0.25 speed, LOWER_MOON_3's multipliers 2.7, 2.1
        // and 1.25 give 54, 12.6 and 0.3125; armor and the BDA power multiplier are compared as
        // plain values.
        assertEquals(20.0f * 2.7f, values.getMaxHealth(), 1e-4f);
        assertEquals(6.0f * 2.1f, values.getAttackDamage(), 1e-4f);
        assertEquals(0.25f * 1.25f, values.getMovementSpeed(), 1e-6f);
        assertEquals(10.0f, values.getArmor());
        assertEquals(1.8f, values.getBdaPowerMultiplier());

        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        scaler.applyRankAttributes(demon, DemonRank.UPPER_MOON_2);
        assertEquals(DemonRank.UPPER_MOON_2, demon.getRank());
    }

    @Test
    void nullRankGivesCommonValuesAndNullArgumentsApplyNothing() {
        // assertSame rather than assertEquals, so a null rank must return the very object that
        // COMMON returns, not an equal copy.
        assertSame(scaler.getAttributesForRank(DemonRank.COMMON), scaler.getAttributesForRank(null));

        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setRank(DemonRank.LOWER_MOON_1);
        scaler.applyRankAttributes(demon, null);
        assertEquals(DemonRank.LOWER_MOON_1, demon.getRank());
        // Passes only if a null demon is ignored without throwing.
        scaler.applyRankAttributes(null, DemonRank.UPPER_MOON_1);
    }
}
