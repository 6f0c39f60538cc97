package ru.galvalia.shopping.ui.screens.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the HistoryScreenViewModel key. Every create() call returns the same
 * lazily created instance.
 */
public final class HistoryScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide() returns null, because a multibound set cannot hold null entries.
    return Preconditions.checkNotNullFromProvides(HistoryScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder idiom: the class loader initializes INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final HistoryScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
