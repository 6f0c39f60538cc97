package ru.galvalia.shopping.ui.screens.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutScreenViewModel_HiltModules {
  private AboutScreenViewModel_HiltModules() {
  }

  /**
   * Puts AboutScreenViewModel into a ViewModel map keyed by its fully qualified class name.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.about.AboutScreenViewModel")
    public abstract ViewModel binds(AboutScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's class name to a string set. It must stay identical to the map key
     * above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.about.AboutScreenViewModel";
    }
  }
}
