package net.melviza.nanohs_additional_villager_professions;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Starts the 26.1 part as the host does: loads the mod with its config, registers its POIs and
 * professions, prints them, then runs data generation into the folder given as the first argument.
 */
public class Start {
    /**
     * Stays null until load runs. generateData dereferences it, so load must come first.
     */
    private static ModContainer container;

    /**
     * Loads the mod once per JVM: its registers and config are static.
     */
    public static synchronized ModContainer load(Path configDir) throws ReflectiveOperationException {
        if (container == null) {
            container = ModContainer.load(NanohsAdditionalVillagerProfessions.class, configDir);
            // The POI event is posted before the profession event, in the same order that
            // ModVillagers.register attaches its registers.
            container.getEventBus().post(new RegisterEvent(BuiltInRegistries.POINT_OF_INTEREST_TYPE));
            container.getEventBus().post(new RegisterEvent(BuiltInRegistries.VILLAGER_PROFESSION));
        }
        return container;
    }

    /**
     * Posts the server data event with its output at the folder, runs each provider it made and waits
     * for it; returns the number of files under the mod's data folder.
     */
    public static long generateData(Path outputDir) throws IOException {
        GatherDataEvent.Server event = container.getEventBus().post(new GatherDataEvent.Server(new PackOutput(outputDir)));
        for (DataProvider provider : event.getProviders()) {
            // join makes each provider finish before the next one starts and before the files are
            // counted.
            provider.run(new CachedOutput()).join();
        }
        // Files.walk throws if this folder is missing, for example when no provider wrote data
        // under the mod id.
        try (Stream<Path> files = Files.walk(outputDir.resolve("data").resolve(NanohsAdditionalVillagerProfessions.MODID))) {
            return files.filter(Files::isRegularFile).count();
        }
    }

    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        load(Path.of("config"));
        BuiltInRegistries.VILLAGER_PROFESSION.holders()
                .filter(holder -> holder.key().identifier().namespace().equals(NanohsAdditionalVillagerProfessions.MODID))
                .forEach(Start::print);
        // With no argument this throws only after the professions have been printed.
        Path output = Path.of(args[0]);
        System.out.printf("Wrote %d files under %s%n", generateData(output), output.resolve("data").resolve(NanohsAdditionalVillagerProfessions.MODID));
    }

    private static void print(Holder.Reference<VillagerProfession> holder) {
        VillagerProfession profession = holder.value();
        // A profession whose job-site check matches no registered POI prints null here.
        Object poi = BuiltInRegistries.POINT_OF_INTEREST_TYPE.holders()
                .filter(profession.acquirableJobSite())
                .map(poiHolder -> poiHolder.key().identifier())
                .findFirst().orElse(null);
        System.out.printf("%s: job site %s, work sound %s, name %s, trade sets %s%n", holder.key().identifier(), poi,
                profession.workSound().identifier(), profession.name().key(),
                IntStream.rangeClosed(1, 5).mapToObj(level -> profession.tradeSetsByLevel().get(level).identifier()).toList());
    }
}
