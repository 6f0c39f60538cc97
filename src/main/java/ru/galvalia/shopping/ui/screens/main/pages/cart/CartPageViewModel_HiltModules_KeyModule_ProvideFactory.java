package ru.galvalia.shopping.ui.screens.main.pages.cart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, so create() always returns the single shared instance.
 */
public final class CartPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CartPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, since @Provides results here may not be null.
    return Preconditions.checkNotNullFromProvides(CartPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class creates the instance on first use, with thread safety coming from class loading.
   */
  private static final class InstanceHolder {
    private static final CartPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CartPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
