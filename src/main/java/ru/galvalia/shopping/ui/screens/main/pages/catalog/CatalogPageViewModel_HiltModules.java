package ru.galvalia.shopping.ui.screens.main.pages.catalog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for the two Hilt modules that register CatalogPageViewModel; not instantiable.
 */
public final class CatalogPageViewModel_HiltModules {
  private CatalogPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds this view model to the string-keyed ViewModel map; the key must equal the string
     * KeyModule contributes, or lookup by class name fails.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPageViewModel")
    public abstract ViewModel binds(CatalogPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to the set of known view model keys; must stay identical to the
     * map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPageViewModel";
    }
  }
}
