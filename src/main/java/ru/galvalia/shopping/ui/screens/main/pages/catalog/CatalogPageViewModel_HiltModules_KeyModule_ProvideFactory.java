package ru.galvalia.shopping.ui.screens.main.pages.catalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string, shared as one instance.
 */
public final class CatalogPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CatalogPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazy holder idiom: the single instance is created on first call, thread-safely, by class
    // initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null, since Dagger forbids null from non-nullable
    // providers.
    return Preconditions.checkNotNullFromProvides(CatalogPageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CatalogPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CatalogPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
