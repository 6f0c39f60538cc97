package ru.galvalia.shopping.ui.screens.main.pages.favorite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string, kept as a single shared instance.
 */
public final class FavoritePageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FavoritePageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the lazily created singleton; holder-class initialization keeps this thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null from the @Provides method, as Dagger does not allow null here.
    return Preconditions.checkNotNullFromProvides(FavoritePageViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FavoritePageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritePageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
