/*
 * Checks the eye overlay layer by capturing what it prints to System.out. The layer asks the
 * texture registry for a rank's left and right eye textures and prints one line for each texture
 * found. Each line names the texture, the eye and the emissive light value.
 */
package com.solsalin.client.renderer.layer;

import com.solsalin.ConsoleCapture;
import com.solsalin.api.rank.DemonRank;
import com.solsalin.capability.DemonDataCapability;
import com.solsalin.client.renderer.texture.DemonEyeTextureRegistry;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DemonEyeRenderLayerTest {

    private final DemonEyeRenderLayer layer = new DemonEyeRenderLayer(new DemonEyeTextureRegistry());

    /**
     * Builds fresh demon data with the given rank and returns everything render printed; the other
     * render arguments are null or 0 because only the demon data decides the output.
     */
    private String renderRank(DemonRank rank) {
        DemonDataCapability.IDemonData demon = new DemonDataCapability.Implementation();
        demon.setRank(rank);
        return ConsoleCapture.capture(() -> layer.render(demon, null, null, 0));
    }

    @Test
    void upperMoonDrawsBothEyesAtFullLight() {
        // Upper moons print two lines, left eye first: the shared kanji texture on the left and
        // the numbered texture on the right, both with emissive light 15728880.
        assertEquals("[DemonEyeRenderLayer] Renderizando overlay 'solsalin:textures/entity/demon/eyes/upper_kanji.png' no olho LEFT com iluminação emissiva (15728880)." + System.lineSeparator()
                + "[DemonEyeRenderLayer] Renderizando overlay 'solsalin:textures/entity/demon/eyes/upper_3.png' no olho RIGHT com iluminação emissiva (15728880)." + System.lineSeparator(),
                renderRank(DemonRank.UPPER_MOON_3));
    }

    @Test
    void lowerMoonDrawsOnlyTheLeftEyeAndCommonOrNoStateDrawNothing() {
        assertEquals("[DemonEyeRenderLayer] Renderizando overlay 'solsalin:textures/entity/demon/eyes/lower_1.png' no olho LEFT com iluminação emissiva (15728880)." + System.lineSeparator(),
                renderRank(DemonRank.LOWER_MOON_1));
        assertEquals("", renderRank(DemonRank.COMMON));
        // Null demon data prints nothing and does not throw.
        assertEquals("", ConsoleCapture.capture(() -> layer.render(null, null, null, 0)));
    }
}
