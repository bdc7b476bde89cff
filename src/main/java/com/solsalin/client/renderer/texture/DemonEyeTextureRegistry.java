package com.solsalin.client.renderer.texture;

import com.solsalin.api.rank.DemonRank;

import java.util.HashMap;
import java.util.Map;

/**
 * Registro e gerenciador de carregamento de texturas de overlay para os olhos dos Demônios.
 * Traduz os nomes lógicos em aliases de recursos amigáveis para o renderizador.
 */
public class DemonEyeTextureRegistry {

    /**
     * Namespace prefix for every resolved path, e.g. "textures/x.png" becomes
     * "solsalin:textures/x.png".
     */
    private static final String MOD_ID = "solsalin";

    /** Cache de caminhos resolvidos. */
    private final Map<String, String> textureCache = new HashMap<>();

    public DemonEyeTextureRegistry() {
        // Fills the cache once, so later lookups for known ranks hit the map.
        preloadTextures();
    }

    /**
     * Pré-resolve os caminhos das texturas de olhos de todos os ranks.
     */
    private void preloadTextures() {
        // Ranks can share a path, such as one kanji texture; re-registering only overwrites the
        // key with an identical value.
        for (DemonRank rank : DemonRank.values()) {
            if (rank.getLeftEyeTexturePath() != null) {
                registerTexture(rank.getLeftEyeTexturePath());
            }
            if (rank.getRightEyeTexturePath() != null) {
                registerTexture(rank.getRightEyeTexturePath());
            }
        }
    }

    /**
     * Registra e formata o caminho da textura no formato ResourceLocation.
     * @param path Caminho lógico.
     * @return Caminho completo no formato "modid:caminho/da/textura.png".
     */
    public String registerTexture(String path) {
        // The logical path is the cache key, and the prefixed form is the value.
        String fullPath = MOD_ID + ":" + path;
        textureCache.put(path, fullPath);
        return fullPath;
    }

    /**
     * Retorna o ResourceLocation do olho esquerdo para um dado rank.
     */
    public String getLeftEyeTexture(DemonRank rank) {
        if (rank == null || rank.getLeftEyeTexturePath() == null) {
            return null;
        }
        // The fallback builds the same string registerTexture would, so the result is identical
        // whether or not the path was cached.
        return textureCache.getOrDefault(rank.getLeftEyeTexturePath(), MOD_ID + ":" + rank.getLeftEyeTexturePath());
    }

    /**
     * Retorna o ResourceLocation do olho direito para um dado rank.
     */
    public String getRightEyeTexture(DemonRank rank) {
        if (rank == null || rank.getRightEyeTexturePath() == null) {
            return null;
        }
        // Same rule as the left eye: a null rank or missing path gives null, otherwise the
        // prefixed path.
        return textureCache.getOrDefault(rank.getRightEyeTexturePath(), MOD_ID + ":" + rank.getRightEyeTexturePath());
    }
}
