/*
 * Holds a demon's rank and blood power XP and saves both to a small map-backed tag. Setting or
 * adding XP asks DemonRank.getRankForXp for the matching rank, while setRank and deserializeNBT
 * write the rank without checking it against XP.
 */
package com.solsalin.capability;

import com.solsalin.api.rank.DemonRank;

import java.util.HashMap;
import java.util.Map;

public class DemonDataCapability {

    // Interface base da Capability de Dados de Demônio / BDA
    public interface IDemonData {
        DemonRank getRank();
        void setRank(DemonRank rank);

        float getBloodPowerXp();
        void setBloodPowerXp(float xp);

        // Adiciona Blood Power XP; retorna true se o rank mudou
        boolean addBloodPowerXp(float xpAmount);

        // Métodos para persistência
        CompoundTag serializeNBT();
        void deserializeNBT(CompoundTag nbt);
    }

    // Implementação padrão da interface
    public static class Implementation implements IDemonData {
        private DemonRank currentRank = DemonRank.COMMON;
        private float bloodPowerXp = 0.0f;

        @Override
        public DemonRank getRank() {
            return currentRank;
        }

        @Override
        public void setRank(DemonRank rank) {
            if (rank != null) {
                this.currentRank = rank;
            }
        }

        @Override
        public float getBloodPowerXp() {
            return bloodPowerXp;
        }

        @Override
        public void setBloodPowerXp(float xp) {
            // XP is clamped at zero and the rank is recomputed in both directions, so lowering XP
            // can demote: setting 150 on an UPPER_MOON_6 demon yields LOWER_MOON_6.
            this.bloodPowerXp = Math.max(0, xp);
            // Garante que o rank sempre corresponda aos limites matemáticos de XP exponencial
            DemonRank matchingRank = DemonRank.getRankForXp(this.bloodPowerXp);
            if (matchingRank != this.currentRank) {
                setRank(matchingRank);
            }
        }

        @Override
        public boolean addBloodPowerXp(float xpAmount) {
            // Zero and negative amounts are rejected and report no rank change.
            if (xpAmount <= 0) return false;

            DemonRank oldRank = this.currentRank;
            // Example: at 90 XP as COMMON, adding 20 gives 110 and LOWER_MOON_6, returning true.
            // One large add can skip ranks: 0 plus 400 lands on LOWER_MOON_4 (324 to under 583.2)
            // and returns true once.
            this.bloodPowerXp += xpAmount;

            DemonRank matchingRank = DemonRank.getRankForXp(this.bloodPowerXp);
            // Because it compares against the held rank, a rank that setRank left out of step with
            // XP can make an add demote and still return true.
            if (matchingRank != oldRank) {
                setRank(matchingRank);
                return true; // Alterou o rank!
            }
            return false;
        }

        @Override
        public CompoundTag serializeNBT() {
            CompoundTag tag = new CompoundTag();
            // The rank is saved by constant name, so renaming a constant makes older saves load as
            // COMMON.
            tag.putString("DemonRank", this.currentRank.name());
            tag.putFloat("BloodPowerXp", this.bloodPowerXp);
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            if (nbt.contains("DemonRank")) {
                try {
                    // A name that matches no constant throws IllegalArgumentException and falls
                    // back to COMMON.
                    this.currentRank = DemonRank.valueOf(nbt.getString("DemonRank"));
                } catch (IllegalArgumentException e) {
                    this.currentRank = DemonRank.COMMON;
                }
            }
            // Missing keys keep the current values, and the rank is not recomputed from the loaded
            // XP, so a saved pair is restored as it was.
            if (nbt.contains("BloodPowerXp")) {
                this.bloodPowerXp = nbt.getFloat("BloodPowerXp");
            }
        }
    }

    // Armazenamento simples de chave/valor usado na serialização
    public static class CompoundTag {
        private final Map<String, Object> data = new HashMap<>();
        public void putString(String key, String val) { data.put(key, val); }
        public void putFloat(String key, float val) { data.put(key, val); }
        /**
         * Reads return an empty string or 0 when the key is absent or holds another type, so
         * contains is the way to detect absence.
         */
        public String getString(String key) { return data.get(key) instanceof String ? (String) data.get(key) : ""; }
        public float getFloat(String key) { return data.get(key) instanceof Number ? ((Number) data.get(key)).floatValue() : 0.0f; }
        public boolean contains(String key) { return data.containsKey(key); }
    }
}
