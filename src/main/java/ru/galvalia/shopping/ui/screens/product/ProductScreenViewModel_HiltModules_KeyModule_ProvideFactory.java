package ru.galvalia.shopping.ui.screens.product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string, shared as a single instance.
 */
public final class ProductScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The instance lives in a holder class, so it is created on first call and class loading makes
    // this thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's provide method returns null instead of the name.
    return Preconditions.checkNotNullFromProvides(ProductScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProductScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
