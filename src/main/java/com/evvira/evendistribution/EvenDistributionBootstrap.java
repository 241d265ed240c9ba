/*
 * Runs before the plugin loads and, whenever the server builds its data component type tags,
 * registers the plugin's unit tag with no members, so the tag exists under the plugin's namespace.
 */
package com.evvira.evendistribution;

import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;
import io.papermc.paper.registry.RegistryKey;

import java.util.Collections;

import org.jspecify.annotations.NonNull;

public final class EvenDistributionBootstrap implements PluginBootstrap {

    @Override
    public void bootstrap(@NonNull BootstrapContext context) {
        context.getLifecycleManager().registerEventHandler(
                LifecycleEvents.TAGS.preFlatten(RegistryKey.DATA_COMPONENT_TYPE),
                event -> event.registrar().setTag(EvenDistribution.TAG_UNIT, Collections.emptySet()));
    }
}
