package ru.galvalia.shopping.ui.screens.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to bind {@link ru.galvalia.shopping.ui.screens.main.MainScreenViewModel} to {@link androidx.lifecycle.ViewModel}.
 */
public final class MainScreenViewModel_HiltModules {
  private MainScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide(), or the view model is not
     * found by its key.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.main.MainScreenViewModel")
    public abstract ViewModel binds(MainScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to the key set; keep it in step with the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.main.MainScreenViewModel";
    }
  }
}
