package ru.galvalia.shopping.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsScreenViewModel_HiltModules {
  private SettingsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map key is the view model's fully qualified name; it must stay identical to the string
     * KeyModule returns, or the binding is not found.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.settings.SettingsScreenViewModel")
    public abstract ViewModel binds(SettingsScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the matching key to the set; both literals must change together if the class is
     * renamed or moved.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.settings.SettingsScreenViewModel";
    }
  }
}
