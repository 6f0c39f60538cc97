package ru.galvalia.shopping.ui.screens.order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the key string. It holds no state, so one shared instance serves every caller.
 */
public final class OrderScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OrderScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class creates the instance lazily on first use, with class loading making it
    // thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module's provide method returns null.
    return Preconditions.checkNotNullFromProvides(OrderScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final OrderScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
