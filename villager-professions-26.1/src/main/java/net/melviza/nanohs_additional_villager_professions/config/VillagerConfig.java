/*
 * Builds a common config spec of seven boolean switches, all defaulting to true, nested under a
 * villager_professions section. The static block runs when the class loads. That happens when the
 * entry point reads SPEC, so SPEC and every switch field are assigned before registerConfig
 * receives them. The values should be read with get() only after the config file has loaded.
 */
package net.melviza.nanohs_additional_villager_professions.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class VillagerConfig {
    public static ModConfigSpec.BooleanValue ENABLE_PROSPECTOR;
    public static ModConfigSpec.BooleanValue ENABLE_SEA_EXPLORER;
    public static ModConfigSpec.BooleanValue ENABLE_END_EXPLORER;
    public static ModConfigSpec.BooleanValue ENABLE_JUNGLE_TRACKER;
    public static ModConfigSpec.BooleanValue ENABLE_REDSTONE_ENGINEER;
    public static ModConfigSpec.BooleanValue ENABLE_NETHER_EXPLORER;
    public static ModConfigSpec.BooleanValue ENABLE_FROST_MAGE;

    public static ModConfigSpec SPEC;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        // push and pop nest the keys, so the first switch is stored as
        // villager_professions.enableProspector.
        b.push("villager_professions");
        ENABLE_PROSPECTOR = b.comment("Enable Prospector Villager").define("enableProspector", true);
        ENABLE_SEA_EXPLORER = b.comment("Enable Sea Explorer Villager").define("enableSeaExplorer", true);
        ENABLE_END_EXPLORER = b.comment("Enable End Explorer Villager").define("enableEndExplorer", true);
        ENABLE_JUNGLE_TRACKER = b.comment("Enable Jungle Tracker Villager").define("enableJungleTracker", true);
        ENABLE_REDSTONE_ENGINEER = b.comment("Enable Redstone Engineer Villager").define("enableRedstoneEngineer", true);
        ENABLE_NETHER_EXPLORER = b.comment("Enable Nether Explorer Villager").define("enableNetherExplorer", true);
        ENABLE_FROST_MAGE = b.comment("Enable Frost Mage Villager").define("enableFrostMage", true);
        b.pop();
        // build has to come after pop; each BooleanValue above is only usable once the spec it
        // belongs to is built.
        SPEC = b.build();
    }
}
