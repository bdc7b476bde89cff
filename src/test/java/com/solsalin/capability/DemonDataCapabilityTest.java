/*
 * Tests the demon state object behind the capability. Blood-power XP decides the rank, and
 * addBloodPowerXp reports whether the rank changed. Negative XP is clamped to zero. serializeNBT
 * and deserializeNBT carry both values through a CompoundTag under the keys "DemonRank" and
 * "BloodPowerXp".
 */
package com.solsalin.capability;

import com.solsalin.api.rank.DemonRank;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DemonDataCapabilityTest {

    @Test
    void stateFollowsXpAndReportsRankChanges() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setBloodPowerXp(200.0f);
        assertEquals(DemonRank.LOWER_MOON_5, demon.getRank());

        // From 200 XP (LOWER_MOON_5), adding 10 gives 210 with the same rank, so the call returns
        // false; adding 200 more reaches 410 and crosses into LOWER_MOON_4, so it returns true.
        assertFalse(demon.addBloodPowerXp(10.0f));
        assertTrue(demon.addBloodPowerXp(200.0f));
        assertEquals(DemonRank.LOWER_MOON_4, demon.getRank());
        assertEquals(410.0f, demon.getBloodPowerXp());

        // A null rank is ignored rather than stored, so the rank derived from XP remains.
        demon.setRank(null);
        assertEquals(DemonRank.LOWER_MOON_4, demon.getRank());
    }

    @Test
    void xpIsClampedAndNonPositiveAmountsAreRefused() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setBloodPowerXp(150.0f);
        assertFalse(demon.addBloodPowerXp(0.0f));
        // Zero and negative amounts are refused, not clamped: both calls return false and XP stays
        // at 150.
        assertFalse(demon.addBloodPowerXp(-500.0f));
        assertEquals(150.0f, demon.getBloodPowerXp());

        // Setting XP directly to a negative value clamps it to 0, which maps to COMMON.
        demon.setBloodPowerXp(-50.0f);
        assertEquals(0.0f, demon.getBloodPowerXp());
        assertEquals(DemonRank.COMMON, demon.getRank());
    }

    @Test
    void aMultiRankJumpIsReportedOnce() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        // Starting from 0 XP, a single gain equal to UPPER_MOON_6's threshold skips every rank in
        // between. The call returns true once, and the next small gain returns false because the
        // rank no longer changes.
        assertTrue(demon.addBloodPowerXp(DemonRank.UPPER_MOON_6.getRequiredXp()));
        assertEquals(DemonRank.UPPER_MOON_6, demon.getRank());
        assertFalse(demon.addBloodPowerXp(1.0f));
    }

    @Test
    void saveAndLoadCarryRankAndXp() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setBloodPowerXp(400.0f);
        DemonDataCapability.CompoundTag tag = demon.serializeNBT();
        // The rank is stored as its enum constant name in a string.
        assertEquals("LOWER_MOON_4", tag.getString("DemonRank"));
        assertEquals(400.0f, tag.getFloat("BloodPowerXp"));

        DemonDataCapability.IDemonData loaded = new DemonDataCapability.Implementation();
        loaded.deserializeNBT(tag);
        assertEquals(DemonRank.LOWER_MOON_4, loaded.getRank());
        assertEquals(400.0f, loaded.getBloodPowerXp());
    }

    @Test
    void loadFallsBackOnUnknownRankAndKeepsWhatMissingKeysLeave() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setBloodPowerXp(200.0f);

        // An empty tag leaves both fields as they were, so a load only overwrites the keys it
        // contains.
        demon.deserializeNBT(new DemonDataCapability.CompoundTag());
        assertEquals(DemonRank.LOWER_MOON_5, demon.getRank());
        assertEquals(200.0f, demon.getBloodPowerXp());

        DemonDataCapability.CompoundTag unknown = new DemonDataCapability.CompoundTag();
        // A rank name that matches no enum constant loads as COMMON instead of throwing. The XP is
        // absent from this tag, so it keeps its earlier value.
        unknown.putString("DemonRank", "MUZAN");
        demon.deserializeNBT(unknown);
        assertEquals(DemonRank.COMMON, demon.getRank());
        assertEquals(200.0f, demon.getBloodPowerXp());
    }
}
