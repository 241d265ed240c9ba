// Paper API stand-in.
package io.papermc.paper.plugin.lifecycle.event.types;

import io.papermc.paper.registry.RegistryKey;
import io.papermc.paper.registry.tag.TagKey;

import java.util.*;
import java.util.function.Consumer;

public interface LifecycleEvents {
    Tags TAGS = new Tags();

    record Tags() {
        /**
         * Returns the registry key unchanged, where Paper returns the lifecycle event type for
         * that registry's tag event.
         */
        public RegistryKey<?> preFlatten(RegistryKey<?> registry) { return registry; }
    }

    record Manager(Map<TagKey<?>, Collection<?>> tags) {
        /**
         * Runs the handler at once on this manager, while Paper stores it and calls it later when
         * the event fires.
         */
        public void registerEventHandler(RegistryKey<?> registry, Consumer<Manager> handler) { handler.accept(this); }
        public Manager registrar() { return this; }
        public void setTag(TagKey<?> key, Collection<?> values) { tags.put(key, values); }
    }
}
