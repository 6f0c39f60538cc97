/*
 * Builds CatalogPageViewModel instances for Dagger's Factory interface from seven injected
 * providers. The constructor or the static create stores the providers. Each get call then
 * resolves the six use-case providers and hands them, with the Resources provider itself, to
 * newInstance, which calls the view model constructor. Since newInstance always uses new, every
 * get yields a separate view model, while the use cases it receives are whatever instances their
 * providers return.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase;
import ru.galvalia.shopping.domain.use_cases.search.SearchProductsUseCase;

public final class CatalogPageViewModel_Factory implements Factory<CatalogPageViewModel> {
  /**
   * Kept and passed on as a Provider rather than a Resources value, so get never calls it; the
   * view model decides when, or whether, to resolve it.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<SearchProductsUseCase> searchProductsUseCaseProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  private final Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider;

  private final Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  public CatalogPageViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<SearchProductsUseCase> searchProductsUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.searchProductsUseCaseProvider = searchProductsUseCaseProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
    this.manageFavoriteUseCaseProvider = manageFavoriteUseCaseProvider;
    this.managePreferencesUseCaseProvider = managePreferencesUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
  }

  /**
   * Resolves the use-case providers at every call, in parameter order from search to account; a
   * provider that throws stops construction before the view model exists, since Java evaluates all
   * arguments before newInstance runs.
   */
  @Override
  public CatalogPageViewModel get() {
    return newInstance(resourcesProvider, searchProductsUseCaseProvider.get(), manageCatalogUseCaseProvider.get(), manageOrderUseCaseProvider.get(), manageFavoriteUseCaseProvider.get(), managePreferencesUseCaseProvider.get(), manageAccountUseCaseProvider.get());
  }

  /**
   * Static alternative to the constructor that does no more than forward the seven providers in
   * the same order.
   */
  public static CatalogPageViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<SearchProductsUseCase> searchProductsUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    return new CatalogPageViewModel_Factory(resourcesProvider, searchProductsUseCaseProvider, manageCatalogUseCaseProvider, manageOrderUseCaseProvider, manageFavoriteUseCaseProvider, managePreferencesUseCaseProvider, manageAccountUseCaseProvider);
  }

  /**
   * Builds the view model directly from already resolved use cases, skipping their providers; only
   * the Resources dependency stays wrapped in a Provider, matching the first parameter of the view
   * model constructor.
   */
  public static CatalogPageViewModel newInstance(Provider<Resources> resourcesProvider,
      SearchProductsUseCase searchProductsUseCase, ManageCatalogUseCase manageCatalogUseCase,
      ManageOrderUseCase manageOrderUseCase, ManageFavoriteUseCase manageFavoriteUseCase,
      ManagePreferencesUseCase managePreferencesUseCase,
      ManageAccountUseCase manageAccountUseCase) {
    return new CatalogPageViewModel(resourcesProvider, searchProductsUseCase, manageCatalogUseCase, manageOrderUseCase, manageFavoriteUseCase, managePreferencesUseCase, manageAccountUseCase);
  }
}
