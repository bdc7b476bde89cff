package com.solsalin.client.renderer.layer;

import com.solsalin.api.rank.DemonRank;
import com.solsalin.capability.DemonDataCapability;
import com.solsalin.client.renderer.texture.DemonEyeTextureRegistry;

/**
 * Camada de renderização de olhos emissivos para Demônios.
 * <p>
 * Esta camada é responsável por renderizar a textura/overlay dos olhos no modelo do Demônio:
 * <ul>
 *     <li>Ranks com overlay duplo renderizam uma textura em CADA um dos 2 olhos.</li>
 *     <li>Ranks com overlay único renderizam uma textura apenas no olho esquerdo.</li>
 *     <li>Demônios comuns não renderizam overlay.</li>
 * </ul>
 */
public class DemonEyeRenderLayer {

    /** Registro de texturas para localizar caminhos dos olhos. */
    private final DemonEyeTextureRegistry textureRegistry;

    /**
     * Construtor padrão.
     */
    public DemonEyeRenderLayer() {
        // Builds its own registry, which pre-resolves every rank's eye paths at construction time.
        this.textureRegistry = new DemonEyeTextureRegistry();
    }

    /**
     * Construtor alternativo com injeção de dependência do registro de texturas.
     * @param textureRegistry Registro de texturas configurado.
     */
    public DemonEyeRenderLayer(DemonEyeTextureRegistry textureRegistry) {
        // The registry is stored as given and is not checked for null; render would then fail on
        // the first ranked demon.
        this.textureRegistry = textureRegistry;
    }

    /**
     * Renderiza os olhos do Demônio sobre o modelo base.
     *
     * @param demonData  Estado atual do demônio.
     * @param poseStack  Empilhamento de matrizes de renderização (PoseStack).
     * @param buffer     Buffer de vértices para renderização (VertexConsumer).
     * @param packedLight Nível de luz do bloco/entidade.
     */
    public void render(DemonDataCapability.IDemonData demonData, Object poseStack, Object buffer, int packedLight) {
        // A null state draws nothing instead of throwing, so the layer can run before the
        // capability is attached.
        if (demonData == null) {
            return;
        }

        DemonRank currentRank = demonData.getRank();
        // A null rank is treated like COMMON, so only ranked demons ever reach the overlay lookup.
        if (currentRank == null || currentRank == DemonRank.COMMON) {
            // Demônios comuns não renderizam overlays de olhos
            return;
        }

        DemonRank.EyeOverlayType overlayType = currentRank.getEyeOverlayType();

        // An overlay type not listed here falls to default and draws nothing.
        switch (overlayType) {
            case SINGLE_EYE_LEFT:
                // Renderiza Numeral overlay em UM olho (Ex: Kagen Rank 6)
                renderSingleEyeOverlay(currentRank, poseStack, buffer, packedLight);
                break;
            case DUAL_EYE:
                // Renderiza Kanji overlay em ambos os olhos (Ex: Jōgen Rank 1)
                renderDualEyeOverlay(currentRank, poseStack, buffer, packedLight);
                break;
            default:
                break;
        }
    }

    /**
     * Renderiza a textura do Numeral sobreposta apenas ao olho esquerdo.
     */
    protected void renderSingleEyeOverlay(DemonRank rank, Object poseStack, Object buffer, int packedLight) {
        // Returns null when the rank has no left-eye path; the eye is then skipped silently.
        String textureLoc = textureRegistry.getLeftEyeTexture(rank);
        if (textureLoc != null) {
            // The caller's packedLight is not used; 0xF000F0 is full block and sky light (15 each,
            // stored as 240), so the eye glows even in darkness.
            drawTextureOnEyeMesh(textureLoc, EyeSide.LEFT, poseStack, buffer, 0xF000F0); // Luz FULL (emissivo)
        }
    }

    /**
     * Renderiza as texturas dos Kanjis/Numerais sobrepostas a ambos os olhos.
     */
    protected void renderDualEyeOverlay(DemonRank rank, Object poseStack, Object buffer, int packedLight) {
        // Each side is looked up separately, so a rank with only one path still draws that one
        // eye.
        String leftTexture = textureRegistry.getLeftEyeTexture(rank);
        String rightTexture = textureRegistry.getRightEyeTexture(rank);

        // Ilumina de forma plena por serem olhos brilhantes/emissivos
        int luzTotal = 0xF000F0;

        // Each eye is drawn only if its own path exists; a missing texture on one side does not
        // stop the other.
        if (leftTexture != null) {
            drawTextureOnEyeMesh(leftTexture, EyeSide.LEFT, poseStack, buffer, luzTotal);
        }
        if (rightTexture != null) {
            drawTextureOnEyeMesh(rightTexture, EyeSide.RIGHT, poseStack, buffer, luzTotal);
        }
    }

    /**
     * Desenha a textura do kanji/numeral na malha dos olhos; por ora apenas registra no console.
     */
    private void drawTextureOnEyeMesh(String texturePath, EyeSide side, Object poseStack, Object buffer, int light) {
        // Takes poseStack and buffer as plain Object, so null arguments are accepted, as the test
        // does.
        System.out.println("[DemonEyeRenderLayer] Renderizando overlay '" + texturePath + "' no olho " + side + " com iluminação emissiva (" + light + ").");
    }

    /** Tipos de lado dos olhos. */
    public enum EyeSide {
        LEFT, RIGHT
    }
}
