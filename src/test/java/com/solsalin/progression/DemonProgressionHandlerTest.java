/*
 * Tests the handler that turns game events into blood-power XP. Each event grants a fixed or
 * level-based amount through grantBloodPowerXp. That method returns true when the rank changes,
 * and the promotion prints a line naming the old and new ranks.
 */
package com.solsalin.progression;

import com.solsalin.ConsoleCapture;
import com.solsalin.api.rank.DemonRank;
import com.solsalin.capability.DemonDataCapability;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DemonProgressionHandlerTest {

    private final DemonProgressionHandler handler = new DemonProgressionHandler();

    @Test
    void eventsGrantTheirXpAndAPromotionIsAppliedAndAnnounced() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        // Eating human flesh gives 15 XP, too little to leave COMMON, so the call returns false.
        assertFalse(handler.onConsumeHumanFlesh(demon));
        assertEquals(15.0f, demon.getBloodPowerXp());

        // onConsumeMuzanBlood adds 120 XP, taking the total from 15 to 135 and crossing the
        // LOWER_MOON_6 threshold; the promotion message is captured from the console.
        String console = ConsoleCapture.capture(() -> assertTrue(handler.onConsumeMuzanBlood(demon)));
        assertEquals(135.0f, demon.getBloodPowerXp());
        assertEquals(DemonRank.LOWER_MOON_6, demon.getRank());
        assertTrue(console.contains("Demônio promovido de Demônio Comum para Kagen 6 (Lua Inferior 6)!"), console);

        // A level-5 slayer adds 130 XP, taking 135 to 265 and reaching LOWER_MOON_5.
        assertTrue(handler.onSlayerKilled(demon, 5));
        assertEquals(265.0f, demon.getBloodPowerXp(), 1e-3f);
        assertEquals(DemonRank.LOWER_MOON_5, demon.getRank());

        assertFalse(handler.grantBloodPowerXp(demon, 35.0f));
        assertEquals(300.0f, demon.getBloodPowerXp(), 1e-3f);
    }

    @Test
    void slayerRewardFollowsTheCurveUntilTheFlatHashiraReward() {
        DemonDataCapability.IDemonData level10 = new DemonDataCapability.Implementation();
        // Level 10 gives 230 XP from zero, while level 11 switches to a flat 500 instead of
        // continuing the per-level amount.
        handler.onSlayerKilled(level10, 10);
        assertEquals(230.0f, level10.getBloodPowerXp(), 1e-3f);

        DemonDataCapability.IDemonData hashira = new DemonDataCapability.Implementation();
        handler.onSlayerKilled(hashira, 11);
        assertEquals(500.0f, hashira.getBloodPowerXp());
    }

    @Test
    void nonPositiveRewardsAndMissingDataChangeNothing() {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setBloodPowerXp(90.0f);
        // A negative level yields no reward, so the call returns false and XP stays at 90.
        assertFalse(handler.onSlayerKilled(demon, -2));
        assertFalse(handler.grantBloodPowerXp(demon, 0.0f));
        assertEquals(90.0f, demon.getBloodPowerXp());
        // Null demon data returns false rather than throwing.
        assertFalse(handler.onConsumeMuzanBlood(null));
    }
}
