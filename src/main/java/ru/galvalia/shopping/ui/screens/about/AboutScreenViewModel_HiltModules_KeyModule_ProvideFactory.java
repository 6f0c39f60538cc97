package ru.galvalia.shopping.ui.screens.about;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the AboutScreenViewModel key string. create() always returns the one
 * shared instance.
 */
public final class AboutScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AboutScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the @Provides method returns null, since a set entry cannot be
    // null.
    return Preconditions.checkNotNullFromProvides(AboutScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class so the single instance is created lazily and without locking on first use of
   * create().
   */
  private static final class InstanceHolder {
    private static final AboutScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
