package ru.galvalia.shopping.ui.screens.contact;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContactScreenViewModel_HiltModules {
  private ContactScreenViewModel_HiltModules() {
  }

  /**
   * Binds ContactScreenViewModel into the ViewModel map under its fully qualified class name.
   */
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.contact.ContactScreenViewModel")
    public abstract ViewModel binds(ContactScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.contact.ContactScreenViewModel";
    }
  }
}
