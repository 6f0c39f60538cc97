package ru.galvalia.shopping.ui.screens.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the view model key; create() always returns one shared instance held
 * lazily in InstanceHolder.
 */
public final class SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module method returns null, because a null key cannot be placed in the
    // set.
    return Preconditions.checkNotNullFromProvides(SearchScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
