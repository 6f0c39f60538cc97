/*
 * Supplies CartPageViewModel instances to Dagger from six providers. The constructor or create()
 * only stores them. get() resolves the order, favorite, account, catalog and preferences use cases
 * in that order, then passes them with the unresolved Resources provider to newInstance(), which
 * calls the view model constructor. Here the order use case comes right after Resources, unlike
 * the main screen factory where the account use case does. Arguments must therefore follow this
 * class's own signatures.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase;

public final class CartPageViewModel_Factory implements Factory<CartPageViewModel> {
  /**
   * Passed through unresolved, so Resources is fetched only if and when the view model calls get()
   * on it.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  private final Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  private final Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider;

  public CartPageViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
    this.manageFavoriteUseCaseProvider = manageFavoriteUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
    this.managePreferencesUseCaseProvider = managePreferencesUseCaseProvider;
  }

  @Override
  public CartPageViewModel get() {
    // Makes five provider calls per invocation and returns one new view model per invocation. None
    // of the resolved values is kept in this factory.
    return newInstance(resourcesProvider, manageOrderUseCaseProvider.get(), manageFavoriteUseCaseProvider.get(), manageAccountUseCaseProvider.get(), manageCatalogUseCaseProvider.get(), managePreferencesUseCaseProvider.get());
  }

  public static CartPageViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider) {
    return new CartPageViewModel_Factory(resourcesProvider, manageOrderUseCaseProvider, manageFavoriteUseCaseProvider, manageAccountUseCaseProvider, manageCatalogUseCaseProvider, managePreferencesUseCaseProvider);
  }

  /**
   * Builds the view model from use cases that are already resolved. No provider is called here;
   * the Resources provider is only passed along.
   */
  public static CartPageViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageOrderUseCase manageOrderUseCase, ManageFavoriteUseCase manageFavoriteUseCase,
      ManageAccountUseCase manageAccountUseCase, ManageCatalogUseCase manageCatalogUseCase,
      ManagePreferencesUseCase managePreferencesUseCase) {
    return new CartPageViewModel(resourcesProvider, manageOrderUseCase, manageFavoriteUseCase, manageAccountUseCase, manageCatalogUseCase, managePreferencesUseCase);
  }
}
