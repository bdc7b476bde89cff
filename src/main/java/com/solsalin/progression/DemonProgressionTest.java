package com.solsalin.progression;

import com.solsalin.api.rank.DemonRank;
import com.solsalin.attributes.DemonAttributeScaler;
import com.solsalin.capability.DemonDataCapability;
import com.solsalin.client.renderer.layer.DemonEyeRenderLayer;
import com.solsalin.client.renderer.texture.DemonEyeTextureRegistry;

/**
 * Classe de execução autônoma de testes unitários das mecânicas da Hierarquia dos 12 Kizuki.
 * Valida curva de XP, serialização, multiplicadores de atributos, disparos de renderização e efetividade de progressão.
 */
public class DemonProgressionTest {

    public static void main(String[] args) {
        System.out.println("=================================================");
        System.out.println("  INICIANDO SUÍTE DE TESTES: 12 KIZUKI HIERARCHY ");
        System.out.println("=================================================");

        // Tests run in order and the first failed assertion throws, which stops the run before the
        // success line.
        testDemonRankXpScaling();
        testDemonCapabilityState();
        testDemonProgressionFlow();
        testAttributeScaler();
        testEyeRenderLayerMapping();

        System.out.println("\n[SUCCESS] Todos os 5 testes unitários passaram com sucesso!");
    }

    /**
     * TESTE 1: Validação da curva exponencial dos valores de XP Sanguíneo das Patentes.
     */
    private static void testDemonRankXpScaling() {
        System.out.print("[TEST 1/5] Testando curva exponencial de XP (factor = 1.8)... ");

        // Validar valores base e superiores
        assertApproxEquals(0.0f, DemonRank.COMMON.getRequiredXp(), "XP de Demônio Comum deve ser 0");
        // Rank thresholds are 100 times 1.8 raised to the rank's step, with LOWER_MOON_6 at step
        // 0.
        assertApproxEquals(100.0f, DemonRank.LOWER_MOON_6.getRequiredXp(), "XP de Kagen 6 deve ser 100.0");
        // 100 times 1.8 gives 180.
        assertApproxEquals((float) (100.0 * Math.pow(1.8, 1)), DemonRank.LOWER_MOON_5.getRequiredXp(), "XP de Kagen 5 deve ser 180.0");

        // Validar rank transcendental de Jōgen
        float expectedJogen1 = (float) (100.0 * Math.pow(1.8, 11));
        // UPPER_MOON_1 is step 11, the twelfth moon rank.
        assertApproxEquals(expectedJogen1, DemonRank.UPPER_MOON_1.getRequiredXp(), "XP de Jōgen 1 deve alinhar com a fórmula");

        System.out.println("PASSOU!");
    }

    /**
     * TESTE 2: Validação do estado de Capability e sua serialização de NBT.
     */
    private static void testDemonCapabilityState() {
        System.out.print("[TEST 2/5] Testando Capability e serialização NBT... ");

        DemonDataCapability.IDemonData cap = new DemonDataCapability.Implementation();
        assertEquals(DemonRank.COMMON, cap.getRank(), "Rank inicial deve ser COMMON");

        // Promover para Kagen Rank 5 com 180 XP
        cap.setBloodPowerXp(180.0f);
        assertEquals(DemonRank.LOWER_MOON_5, cap.getRank(), "Deve promover para LOWER_MOON_5 ao atingir 180 XP");

        // Salvar em NBT nativo
        DemonDataCapability.CompoundTag tag = cap.serializeNBT();

        // Restaurar em um novo Capability
        DemonDataCapability.IDemonData capLoaded = new DemonDataCapability.Implementation();
        // Loading into a fresh instance shows that rank and XP both come from the tag, not from
        // leftover state.
        capLoaded.deserializeNBT(tag);

        assertEquals(DemonRank.LOWER_MOON_5, capLoaded.getRank(), "NBT desserializado deve restaurar LOWER_MOON_5");
        assertApproxEquals(180.0f, capLoaded.getBloodPowerXp(), "NBT desserializado deve restaurar 180.0 XP");

        System.out.println("PASSOU!");
    }

    /**
     * TESTE 3: Validação de ganhos de XP via consumo e abate de caçadores.
     */
    private static void testDemonProgressionFlow() {
        System.out.print("[TEST 3/5] Testando fluxo de abates e consumo de carne/sangue... ");

        DemonDataCapability.IDemonData cap = new DemonDataCapability.Implementation();
        DemonProgressionHandler handler = new DemonProgressionHandler();

        // Consumir carne humana (15 XP)
        handler.onConsumeHumanFlesh(cap);
        assertApproxEquals(15.0f, cap.getBloodPowerXp(), "XP deve ser 15.0 após carne humana");
        assertEquals(DemonRank.COMMON, cap.getRank(), "Rank deve continuar COMMON com 15 XP");

        // Abater um Hashira (Pilar) de nível 11
        boolean promoted = handler.onSlayerKilled(cap, 11);
        // The result is true because the rank jumps several steps at once, from COMMON to
        // LOWER_MOON_4.
        assertTrue(promoted, "Deve retornar verdadeiro para promoção ao matar Hashira");
        assertEquals(DemonRank.LOWER_MOON_4, cap.getRank(), "515 XP deve posicionar no rank LOWER_MOON_4");

        System.out.println("PASSOU!");
    }

    /**
     * TESTE 4: Validação dos escalonamentos numéricos de atributos (HP, Dano, Defesa).
     */
    private static void testAttributeScaler() {
        System.out.print("[TEST 4/5] Testando escalonamento de atributos de vida, dano e armadura... ");

        DemonAttributeScaler scaler = new DemonAttributeScaler();

        // Validar valores comuns
        DemonAttributeScaler.EntityAttributeValues common = scaler.getAttributesForRank(DemonRank.COMMON);
        assertApproxEquals(20.0f, common.getMaxHealth(), "Vida do Demônio Comum deve ser 20");

        // Validar Upper Moon 1
        DemonAttributeScaler.EntityAttributeValues jogen = scaler.getAttributesForRank(DemonRank.UPPER_MOON_1);
        // 20 base health times 25 gives 500.
        assertApproxEquals(500.0f, jogen.getMaxHealth(), "Vida de Upper Moon 1 deve ser 500 (25.0x)");
        // A 12.0x factor giving 72 implies a base damage of 6.
        assertApproxEquals(72.0f, jogen.getAttackDamage(), "Dano de Upper Moon 1 deve ser 72 (12.0x)");
        assertApproxEquals(26.0f, jogen.getArmor(), "Bônus de armadura deve ser 26.0");

        System.out.println("PASSOU!");
    }

    /**
     * TESTE 5: Validação da Camada Renderizadora de olhos, garantindo overlays condizentes aos ranks.
     */
    private static void testEyeRenderLayerMapping() {
        System.out.print("[TEST 5/5] Testando mapeamento do Render Layer de Olhos... ");

        // Simular registro de texturas e camada renderizadora
        DemonEyeTextureRegistry registry = new DemonEyeTextureRegistry();
        DemonEyeRenderLayer renderLayer = new DemonEyeRenderLayer(registry);

        // Validar configuração visual de Lua Inferior Menor (Kagen 6)
        // Deve possuir apenas 1 olho brilhando (esquerdo) com o numeral 6
        assertEquals(DemonRank.EyeOverlayType.SINGLE_EYE_LEFT, DemonRank.LOWER_MOON_6.getEyeOverlayType(), "Kagen 6 deve ser SINGLE_EYE_LEFT");
        // The expected string is the mod id, a colon, then the rank's logical path.
        assertEquals("solsalin:textures/entity/demon/eyes/lower_6.png", registry.getLeftEyeTexture(DemonRank.LOWER_MOON_6), "Textura de Kagen 6 incorreta");

        // Validar configuração visual da Lua Superior 1 (Jōgen)
        // Deve possuir olhos brilhantes duplos (esquerdo: Kanji, direito: Número)
        assertEquals(DemonRank.EyeOverlayType.DUAL_EYE, DemonRank.UPPER_MOON_1.getEyeOverlayType(), "Jōgen 1 deve ser DUAL_EYE");
        // The left eye of upper ranks holds the kanji texture, and the right eye holds the number.
        assertEquals("solsalin:textures/entity/demon/eyes/upper_kanji.png", registry.getLeftEyeTexture(DemonRank.UPPER_MOON_1), "Textura do Kanji da Lua Superior incorreta");
        assertEquals("solsalin:textures/entity/demon/eyes/upper_1.png", registry.getRightEyeTexture(DemonRank.UPPER_MOON_1), "Textura do Numeral de Jōgen 1 incorreta");

        // Validar se a renderização de overlay duplo roda sem erros
        DemonDataCapability.IDemonData capLarge = new DemonDataCapability.Implementation();
        // The rank is forced directly so the dual-eye branch runs without granting XP.
        capLarge.setRank(DemonRank.UPPER_MOON_1);

        // Sem throws de nullpointer em renders abstratos
        renderLayer.render(capLarge, null, null, 240); // blockLight = 15 (FULL)

        System.out.println("PASSOU!");
    }

    private static void assertEquals(Object expected, Object actual, String msg) {
        // The expected value is dereferenced, so it must not be null.
        if (!expected.equals(actual)) {
            throw new AssertionError(msg + " | Esperado: " + expected + ", Obtido: " + actual);
        }
    }

    private static void assertApproxEquals(float expected, float actual, String msg) {
        // An absolute tolerance of 1.0 lets float results from Math.pow match, even for large
        // thresholds.
        if (Math.abs(expected - actual) > 1.0f) {
            throw new AssertionError(msg + " | Esperado: " + expected + ", Obtido: " + actual);
        }
    }

    private static void assertTrue(boolean condition, String msg) {
        if (!condition) {
            throw new AssertionError(msg);
        }
    }
}
