// Paper API stand-in.
package io.papermc.paper.plugin.bootstrap;

import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

public interface BootstrapContext {
    /**
     * Returns the stub's tag-recording Manager record, not Paper's LifecycleEventManager.
     */
    LifecycleEvents.Manager getLifecycleManager();
}
