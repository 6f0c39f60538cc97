package ru.galvalia.shopping.ui.screens.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to bind {@link ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel} to {@link androidx.lifecycle.ViewModel}.
 */
public final class LoginScreenViewModel_HiltModules {
  private LoginScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The string key must equal the class name that KeyModule returns, or the lookup by key finds
     * no entry.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel")
    public abstract ViewModel binds(LoginScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a set of keys; a change here must be matched in the map key
     * above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel";
    }
  }
}
