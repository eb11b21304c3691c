/*
 * Mod entry point. The constructor takes no arguments, so it fetches the container being loaded
 * and that container's event bus. It registers the common config spec, then hands the bus to
 * ModVillagers so the POI and profession registers fire. It also subscribes gatherData, which
 * attaches the trade data provider during a server-side data generation run.
 */
package net.melviza.nanohs_additional_villager_professions;

import com.mojang.logging.LogUtils;

import net.melviza.nanohs_additional_villager_professions.config.VillagerConfig;
import net.melviza.nanohs_additional_villager_professions.data.ModTradeDataProvider;
import net.melviza.nanohs_additional_villager_professions.init.ModVillagers;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.slf4j.Logger;

@SuppressWarnings("unused")
@Mod(NanohsAdditionalVillagerProfessions.MODID)
public class NanohsAdditionalVillagerProfessions {

    public static final String MODID = "nanohs_additional_villager_professions";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NanohsAdditionalVillagerProfessions() {
        // The active container is only defined while this mod is being constructed, so this lookup
        // has to stay inside the constructor.
        ModContainer container = ModLoadingContext.get().getActiveContainer();
        IEventBus eventBus = container.getEventBus();

        //Configuration
        container.registerConfig(
                ModConfig.Type.COMMON,
                VillagerConfig.SPEC
        );

        //Villagers and Trades
        ModVillagers.register(eventBus);
        // This listener only receives the event during data generation, not in normal play.
        eventBus.addListener(this::gatherData);
        LOGGER.info("[Modder’s Additional Villager Professions] Initialized!");

    }

    private void gatherData(GatherDataEvent.Server event) {
        event.createProvider(ModTradeDataProvider::new);
    }
}
