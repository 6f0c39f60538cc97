package ru.galvalia.shopping.ui.screens.order;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OrderScreenViewModel_HiltModules {
  private OrderScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the view model into a string-keyed map of ViewModel bindings under its fully qualified
     * class name.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel")
    public abstract ViewModel binds(OrderScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same class name to a set of keys; it must equal the StringKey above or the map
     * entry and the key would not match.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel";
    }
  }
}
