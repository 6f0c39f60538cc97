package ru.galvalia.shopping.ui.screens.product;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductScreenViewModel_HiltModules {
  private ProductScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in a string-keyed ViewModel map under its fully qualified class
     * name.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel")
    public abstract ViewModel binds(ProductScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the same name to a key set; it must stay identical to the StringKey above so the
     * set and the map agree.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel";
    }
  }
}
