/*
 * Tests the mapping from rank to eye texture locations under the solsalin namespace. Lower moons
 * have only a numbered left eye, and upper moons have a shared kanji left eye plus a numbered
 * right eye. COMMON and a null rank have no texture.
 */
package com.solsalin.client.renderer.texture;

import com.solsalin.api.rank.DemonRank;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class DemonEyeTextureRegistryTest {

    private final DemonEyeTextureRegistry registry = new DemonEyeTextureRegistry();

    @Test
    void eachRankResolvesItsEyesUnderTheModNamespace() {
        // Lower-moon textures are named lower_<n>.png, with n being the moon's number; the right
        // eye lookup returns null rather than an empty string.
        assertEquals("solsalin:textures/entity/demon/eyes/lower_2.png", registry.getLeftEyeTexture(DemonRank.LOWER_MOON_2));
        assertNull(registry.getRightEyeTexture(DemonRank.LOWER_MOON_2));
        assertEquals("solsalin:textures/entity/demon/eyes/upper_kanji.png", registry.getLeftEyeTexture(DemonRank.UPPER_MOON_4));
        assertEquals("solsalin:textures/entity/demon/eyes/upper_4.png", registry.getRightEyeTexture(DemonRank.UPPER_MOON_4));
    }

    @Test
    void commonAndNullRankHaveNoTexture() {
        assertNull(registry.getLeftEyeTexture(DemonRank.COMMON));
        assertNull(registry.getRightEyeTexture(DemonRank.COMMON));
        assertNull(registry.getLeftEyeTexture(null));
        assertNull(registry.getRightEyeTexture(null));
    }
}
