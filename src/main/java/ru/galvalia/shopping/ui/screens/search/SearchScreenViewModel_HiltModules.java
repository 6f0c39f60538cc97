package ru.galvalia.shopping.ui.screens.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchScreenViewModel_HiltModules {
  private SearchScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into the map keyed by its fully qualified class name; this key must
     * match the string in KeyModule exactly, or the view model cannot be found by its key.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel")
    public abstract ViewModel binds(SearchScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class-name key to a string set; renaming or moving SearchScreenViewModel
     * requires changing both strings together.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel";
    }
  }
}
