package ru.galvalia.shopping.ui.screens.main.pages.cart;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * A generated module to bind {@link ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel} to {@link androidx.lifecycle.ViewModel}.
 */
public final class CartPageViewModel_HiltModules {
  private CartPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string from KeyModule.provide(), or the view model cannot be
     * looked up by its key.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel")
    public abstract ViewModel binds(CartPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the key set; change it together with the map key above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel";
    }
  }
}
