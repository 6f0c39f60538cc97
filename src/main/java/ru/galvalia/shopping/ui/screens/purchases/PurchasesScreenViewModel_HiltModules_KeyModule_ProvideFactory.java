package ru.galvalia.shopping.ui.screens.purchases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string; every caller shares one instance.
 */
public final class PurchasesScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PurchasesScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class defers creation until first use, with class loading making it thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's provide method returns null rather than a name.
    return Preconditions.checkNotNullFromProvides(PurchasesScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PurchasesScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchasesScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
