/*
 * Supplies HistoryScreenViewModel objects to Dagger. The factory stores one Resources provider and
 * five use-case providers for orders, history, favorites, account and catalog. get() resolves the
 * five use-case providers and hands their instances, plus the unresolved Resources provider, to
 * newInstance. newInstance calls the view model constructor with the same six arguments in the
 * same order. create and newInstance are static helpers, so code can build the factory, or build a
 * view model from ready instances, without going through get().
 */
package ru.galvalia.shopping.ui.screens.history;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageHistoryUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;

public final class HistoryScreenViewModel_Factory implements Factory<HistoryScreenViewModel> {
  /**
   * This provider is never resolved here. The view model receives the Provider itself and fetches
   * Resources only when its own code calls get().
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  private final Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider;

  private final Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  /**
   * The six providers are only stored. Nothing is resolved until get(), so building the factory
   * does not create any use case.
   */
  public HistoryScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
    this.manageHistoryUseCaseProvider = manageHistoryUseCaseProvider;
    this.manageFavoriteUseCaseProvider = manageFavoriteUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
  }

  @Override
  public HistoryScreenViewModel get() {
    // Each call resolves all five use-case providers and returns a new view model. The Resources
    // provider is the only one that is not resolved. The argument order matches newInstance and
    // the constructor: resources, order, history, favorite, account, catalog.
    return newInstance(resourcesProvider, manageOrderUseCaseProvider.get(), manageHistoryUseCaseProvider.get(), manageFavoriteUseCaseProvider.get(), manageAccountUseCaseProvider.get(), manageCatalogUseCaseProvider.get());
  }

  public static HistoryScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider) {
    // This wraps the constructor and passes the providers in the same order that the constructor
    // parameters declare.
    return new HistoryScreenViewModel_Factory(resourcesProvider, manageOrderUseCaseProvider, manageHistoryUseCaseProvider, manageFavoriteUseCaseProvider, manageAccountUseCaseProvider, manageCatalogUseCaseProvider);
  }

  public static HistoryScreenViewModel newInstance(Provider<Resources> resources,
      ManageOrderUseCase manageOrderUseCase, ManageHistoryUseCase manageHistoryUseCase,
      ManageFavoriteUseCase manageFavoriteUseCase, ManageAccountUseCase manageAccountUseCase,
      ManageCatalogUseCase manageCatalogUseCase) {
    // The parameters are passed positionally to the view model constructor. Because every
    // parameter has a different type, a change in the order of the constructor's parameters shows
    // up here as a compile error.
    return new HistoryScreenViewModel(resources, manageOrderUseCase, manageHistoryUseCase, manageFavoriteUseCase, manageAccountUseCase, manageCatalogUseCase);
  }
}
