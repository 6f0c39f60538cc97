package ru.galvalia.shopping.ui.screens.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HistoryScreenViewModel_HiltModules {
  private HistoryScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts HistoryScreenViewModel into the ViewModel map keyed by its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel")
    public abstract ViewModel binds(HistoryScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same class name to the string set. It is kept as a literal, so a rename
     * needs a manual update here too.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel";
    }
  }
}
