package com.solsalin.progression;

import com.solsalin.api.rank.DemonRank;
import com.solsalin.attributes.DemonAttributeScaler;
import com.solsalin.capability.DemonDataCapability;

/**
 * Gerencia e controla o avanço de Patentes de Demônios (Kizuki) ao consumirem sangue e carne.
 * Processa abates de caçadores, aplica eventos de promoção de hierarquia e sincroniza atributos.
 */
public class DemonProgressionHandler {

    /** Quantidade base de XP Sanguíneo (blood power) ganha ao consumir carne humana. */
    public static final float XP_HUMAN_FLESH = 15.0f;

    /** Quantidade de XP Sanguíneo (blood power) ganha ao consumir o sangue puro do Kishu Kibutsu Muzan. */
    public static final float XP_MUZAN_BLOOD = 120.0f;

    /** Quantidade base de XP Sanguíneo ganha ao abater um Caçador de Demônios comum. */
    public static final float XP_SLAYER_BASE = 50.0f;

    /** Quantidade de XP Sanguíneo ganha ao abater um Pilar de Demônios (Hashira). */
    public static final float XP_HASHIRA_KILL = 500.0f;

    /**
     * Final, and shared with callers through getAttributeScaler.
     */
    private final DemonAttributeScaler attributeScaler;

    public DemonProgressionHandler() {
        this.attributeScaler = new DemonAttributeScaler();
    }

    public DemonProgressionHandler(DemonAttributeScaler attributeScaler) {
        this.attributeScaler = attributeScaler;
    }

    /**
     * Concede XP sanguíneo bruto a um demônio.
     *
     * @param demonData Capability de dados do demônio.
     * @param amount    Quantidade de poder sanguíneo ganha.
     * @return Verdadeiro se houve promoção de Patente para cima.
     */
    public boolean grantBloodPowerXp(DemonDataCapability.IDemonData demonData, float amount) {
        // Zero and negative amounts change nothing and never count as a promotion.
        if (demonData == null || amount <= 0) {
            return false;
        }

        // The rank is captured before adding XP so a real rank change can be detected afterwards.
        DemonRank previousRank = demonData.getRank();
        boolean promoted = demonData.addBloodPowerXp(amount);
        DemonRank currentRank = demonData.getRank();

        // Se houve promoção, executa o evento de promoção
        if (promoted && currentRank != previousRank) {
            onDemonPromoted(demonData, previousRank, currentRank);
        }

        return promoted;
    }

    /**
     * Processa o consumo de carne humana pelo demônio.
     *
     * @param demonData Capability de dados do demônio.
     * @return Verdadeiro se houve promoção.
     */
    public boolean onConsumeHumanFlesh(DemonDataCapability.IDemonData demonData) {
        return grantBloodPowerXp(demonData, XP_HUMAN_FLESH);
    }

    /**
     * Processa o consumo do sangue do Kishu Kibutsu (Muzan).
     *
     * @param demonData Capability de dados do demônio.
     * @return Verdadeiro se houve promoção.
     */
    public boolean onConsumeMuzanBlood(DemonDataCapability.IDemonData demonData) {
        return grantBloodPowerXp(demonData, XP_MUZAN_BLOOD);
    }

    /**
     * Processa o ganho de XP pelo abate de um Caçador de Demônios ou Hashira.
     *
     * @param demonData   Capability de dados do demônio.
     * @param combatLevel Nível de combate do caçador (escala linear do XP concedido).
     * @return Verdadeiro se houve promoção.
     */
    public boolean onSlayerKilled(DemonDataCapability.IDemonData demonData, int combatLevel) {
        // Para abates comuns, concede XP proporcional ao nível de combate do alvo
        // Para Hashiras (combat level >= 11), concede o bônus alto
        float xpGain;
        // Level 11 and above gives the flat Hashira reward instead of the linear curve.
        if (combatLevel >= 11) {
            xpGain = XP_HASHIRA_KILL;
        } else {
            // Grows 40% of the base per level above 1: level 1 gives 50, level 5 gives 130, level
            // 10 gives 230; level 0 gives 30, and level -2 or lower gives zero or less, which
            // grantBloodPowerXp rejects.
            xpGain = XP_SLAYER_BASE * (1.0f + (combatLevel - 1) * 0.4f);
        }
        return grantBloodPowerXp(demonData, xpGain);
    }

    /**
     * Dispara ou executa a lógica auxiliar de transição de Patente.
     * Aplica mudanças imediatas de atributos da entidade.
     *
     * @param demonData   Capability de dados do demônio.
     * @param oldRank     Patente antiga.
     * @param newRank     Patente nova conquistada.
     */
    protected void onDemonPromoted(DemonDataCapability.IDemonData demonData, DemonRank oldRank, DemonRank newRank) {
        // Aplica atributos de Vida/Ataque recalculados no mesmo tick
        attributeScaler.applyRankAttributes(demonData, newRank);

        // Both ranks are dereferenced for their display names.
        System.out.println("[DemonHierarchy] Demônio promovido de " + oldRank.getDisplayName() + 
                " para " + newRank.getDisplayName() + "!");
    }

    /** Retorna o escalonador de atributos linkado. */
    public DemonAttributeScaler getAttributeScaler() {
        return attributeScaler;
    }
}
