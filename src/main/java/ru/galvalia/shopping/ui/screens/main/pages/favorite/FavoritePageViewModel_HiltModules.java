package ru.galvalia.shopping.ui.screens.main.pages.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holder for Hilt modules that register FavoritePageViewModel; not instantiable.
 */
public final class FavoritePageViewModel_HiltModules {
  private FavoritePageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map entry keyed by fully qualified class name; must match the KeyModule string exactly.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.main.pages.favorite.FavoritePageViewModel")
    public abstract ViewModel binds(FavoritePageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to the view model key set; changing one string without the other
     * breaks lookup.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.main.pages.favorite.FavoritePageViewModel";
    }
  }
}
