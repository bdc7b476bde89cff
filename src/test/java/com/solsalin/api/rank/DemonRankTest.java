/*
 * Tests the rank curve through the enum's public accessors. Every rank above COMMON needs 100 ×
 * 1.8^(tier − 1) XP, and getRankForXp picks the highest rank whose threshold has been reached.
 * getNextRank moves one rank up but stays put at the top rank.
 */
package com.solsalin.api.rank;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DemonRankTest {

    @Test
    void rankCurveGivesThresholdsRanksAndNextRank() {
        assertEquals(0.0f, DemonRank.COMMON.getRequiredXp());
        for (DemonRank rank : DemonRank.values()) {
            if (rank == DemonRank.COMMON) continue;
            // The expected value is a double and the required XP is a float, so a relative
            // tolerance of 1e-5 absorbs float rounding; a tier index of 3 gives 100 × 1.8² = 324.
            double expected = 100.0 * Math.pow(1.8, rank.getTierIndex() - 1);
            assertEquals(expected, rank.getRequiredXp(), expected * 1e-5, rank.name());
        }
        assertEquals(DemonRank.LOWER_MOON_5, DemonRank.getRankForXp(200.0f));
        assertEquals(DemonRank.UPPER_MOON_6, DemonRank.LOWER_MOON_1.getNextRank());
    }

    @Test
    void eachThresholdIsReachedAtItsValueAndNotJustBelow() {
        DemonRank[] ranks = DemonRank.values();
        for (int i = 1; i < ranks.length; i++) {
            float threshold = ranks[i].getRequiredXp();
            assertEquals(ranks[i], DemonRank.getRankForXp(threshold));
            // Math.nextDown gives the largest float below the threshold, so the threshold itself
            // must be inclusive and anything under it stays one rank lower.
            assertEquals(ranks[i - 1], DemonRank.getRankForXp(Math.nextDown(threshold)));
        }
    }

    @Test
    void negativeXpGivesCommonAndTheTopRankIsItsOwnNext() {
        assertEquals(DemonRank.COMMON, DemonRank.getRankForXp(-10.0f));
        assertEquals(DemonRank.UPPER_MOON_1, DemonRank.UPPER_MOON_1.getNextRank());
    }
}
