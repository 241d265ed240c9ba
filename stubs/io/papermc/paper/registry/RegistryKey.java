// Paper API stand-in.
package io.papermc.paper.registry;

import io.papermc.paper.datacomponent.DataComponentType;

public interface RegistryKey<T> {
    /**
     * A bare anonymous key with no namespaced key, compared by identity.
     */
    RegistryKey<DataComponentType> DATA_COMPONENT_TYPE = new RegistryKey<>() {};
}
