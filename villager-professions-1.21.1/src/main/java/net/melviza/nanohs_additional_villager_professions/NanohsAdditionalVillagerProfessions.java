/*
 * Entry point the mod loader builds at startup. It fetches the active mod container, attaches the
 * common config spec to it, then passes the container's event bus to the villager registration
 * code and logs one line. The enable flags read by the trade handler come from that config.
 */
package net.melviza.nanohs_additional_villager_professions;

import com.mojang.logging.LogUtils;

import net.melviza.nanohs_additional_villager_professions.config.VillagerConfig;
import net.melviza.nanohs_additional_villager_professions.init.ModVillagers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(NanohsAdditionalVillagerProfessions.MODID)
public class NanohsAdditionalVillagerProfessions {

    public static final String MODID = "nanohs_additional_villager_professions";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NanohsAdditionalVillagerProfessions() {
        // Hole Kontext
        ModContainer container = ModLoadingContext.get().getActiveContainer();
        IEventBus eventBus = container.getEventBus();

        // Config registrieren
        container.registerConfig(ModConfig.Type.COMMON, VillagerConfig.SPEC);

        // Register villagers
        ModVillagers.register(eventBus);

        // Reaching this log line means config registration and villager registration both returned
        // without throwing.
        LOGGER.info("[Sample’s Additional Villager Professions] Initialized!");
    }
}
