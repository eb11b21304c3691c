// Stand-in for NeoForge's ModContainer and loader: holds one mod's bus and configs, and loads the mod.
package net.neoforged.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    private ModContainer(String modId) {
        this.modId = modId;
    }

    /**
     * Constructs the mod class while its container is active, as the host does for a mod that its
     * META-INF/neoforge.mods.toml lists, then loads the mod's configs from the config folder.
     */
    public static ModContainer load(Class<?> modClass, Path configDir) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        URL modsToml = modClass.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        List<Config> mods = modsToml == null ? List.of() : new TomlParser().parse(modsToml).getOrElse("mods", List.of());
        if (mods.stream().noneMatch(mod -> modId.equals(mod.get("modId")))) {
            throw new IllegalStateException("No META-INF/neoforge.mods.toml lists the mod " + modId);
        }
        ModContainer container = new ModContainer(modId);
        ModLoadingContext.get().setActiveContainer(container);
        try {
            modClass.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct " + modClass.getName(), e.getCause());
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
        container.loadConfigs(configDir);
        return container;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /**
     * Loads each registered spec from {@code <configDir>/<modid>-<type>.toml}; a missing file or key
     * leaves the default.
     */
    public void loadConfigs(Path configDir) {
        // This stub only reads the file and never writes it; NeoForge also creates or corrects the
        // file with defaults.
        configs.forEach((type, spec) -> spec.load(new TomlParser().parse(
                configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"),
                FileNotFoundAction.READ_NOTHING
        )));
    }
}
