package ru.galvalia.shopping.ui.screens.purchases;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PurchasesScreenViewModel_HiltModules {
  private PurchasesScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to a string-keyed ViewModel map under its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel")
    public abstract ViewModel binds(PurchasesScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Supplies the same class name to a key set; it must match the StringKey above or the two
     * would disagree.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel";
    }
  }
}
