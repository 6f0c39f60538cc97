package ru.galvalia.shopping.ui.screens.main.pages.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for Hilt modules that register HomePageViewModel; not instantiable.
 */
public final class HomePageViewModel_HiltModules {
  private HomePageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * String key is the class's full name and must equal the value KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.main.pages.home.HomePageViewModel")
    public abstract ViewModel binds(HomePageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set of view model keys; keep in step with the map key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.main.pages.home.HomePageViewModel";
    }
  }
}
