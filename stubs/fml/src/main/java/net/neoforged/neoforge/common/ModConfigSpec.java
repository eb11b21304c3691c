// Stand-in for NeoForge's ModConfigSpec: boolean values in sections, set from a loaded config file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class ModConfigSpec {
    private final List<BooleanValue> values;

    private ModConfigSpec(List<BooleanValue> values) {
        this.values = values;
    }

    /**
     * Sets each value from the config, or back to its default where the config lacks its key.
     */
    public void load(UnmodifiableConfig config) {
        for (BooleanValue value : values) {
            value.value = config.get(value.path) instanceof Boolean read ? read : value.defaultValue;
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<BooleanValue> values = new ArrayList<>();

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        /**
         * The comment is dropped here, while NeoForge's builder keeps it for the written config
         * file.
         */
        public Builder comment(String comment) {
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            BooleanValue value = new BooleanValue(path, defaultValue);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class BooleanValue implements BooleanSupplier {
        private final List<String> path;
        private final boolean defaultValue;
        private boolean value;

        private BooleanValue(List<String> path, boolean defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            // Reading before a load gives the default here, while NeoForge's value throws until
            // its config is loaded.
            this.value = defaultValue;
        }

        @Override
        public boolean getAsBoolean() {
            return value;
        }
    }
}
