/*
 * Supplies ProductScreenViewModel instances to Dagger from six providers stored when the factory
 * is built. get() resolves the catalog, favorite, history, account and order use cases and passes
 * them to newInstance in that fixed order. The Resources provider travels through unresolved, so
 * the view model receives a lookup rather than a value. create() is a static path to the same
 * constructor, so the two ways of building the factory behave the same.
 */
package ru.galvalia.shopping.ui.screens.product;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageHistoryUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;

public final class ProductScreenViewModel_Factory implements Factory<ProductScreenViewModel> {
  /**
   * Forwarded as-is on every get(); it is the only dependency this factory never resolves itself.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  private final Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider;

  private final Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  /**
   * The stored providers are only read in get(), so nothing is resolved until a view model is
   * requested.
   */
  public ProductScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
    this.manageFavoriteUseCaseProvider = manageFavoriteUseCaseProvider;
    this.manageHistoryUseCaseProvider = manageHistoryUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
  }

  @Override
  public ProductScreenViewModel get() {
    // Five provider lookups happen per call, in argument order from catalog to order, and a fresh
    // view model wraps their results each time. A provider that fails makes this call fail before
    // any view model is built.
    return newInstance(resourcesProvider, manageCatalogUseCaseProvider.get(), manageFavoriteUseCaseProvider.get(), manageHistoryUseCaseProvider.get(), manageAccountUseCaseProvider.get(), manageOrderUseCaseProvider.get());
  }

  public static ProductScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider) {
    return new ProductScreenViewModel_Factory(resourcesProvider, manageCatalogUseCaseProvider, manageFavoriteUseCaseProvider, manageHistoryUseCaseProvider, manageAccountUseCaseProvider, manageOrderUseCaseProvider);
  }

  /**
   * Parameter order mirrors the ProductScreenViewModel constructor exactly; adding or reordering a
   * dependency means changing this method, get() and the constructor together.
   */
  public static ProductScreenViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageCatalogUseCase manageCatalogUseCase, ManageFavoriteUseCase manageFavoriteUseCase,
      ManageHistoryUseCase manageHistoryUseCase, ManageAccountUseCase manageAccountUseCase,
      ManageOrderUseCase manageOrderUseCase) {
    return new ProductScreenViewModel(resourcesProvider, manageCatalogUseCase, manageFavoriteUseCase, manageHistoryUseCase, manageAccountUseCase, manageOrderUseCase);
  }
}
