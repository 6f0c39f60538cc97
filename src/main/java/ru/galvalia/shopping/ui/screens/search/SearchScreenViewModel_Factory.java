/*
 * Builds SearchScreenViewModel instances for dependency injection from six providers that are
 * stored at construction. Each get() call resolves the five use-case providers into instances. It
 * then passes them to newInstance, which calls the view-model constructor, together with the
 * Resources provider itself rather than a Resources value. create is a static equivalent of the
 * constructor, and newInstance lets a caller build the view model from dependencies it has already
 * resolved.
 */
package ru.galvalia.shopping.ui.screens.search;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageSearchHistoryUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageServicesUseCase;
import ru.galvalia.shopping.domain.use_cases.catalog.GetCategoriesUseCase;
import ru.galvalia.shopping.domain.use_cases.search.SearchCategoriesUseCase;
import ru.galvalia.shopping.domain.use_cases.search.SearchProductsUseCase;

/**
 * Implementing dagger's Factory makes this class usable wherever a Provider of
 * SearchScreenViewModel is expected.
 */
public final class SearchScreenViewModel_Factory implements Factory<SearchScreenViewModel> {
  /**
   * This provider is never called here; the view model receives it and decides when to obtain
   * Resources from it.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<SearchCategoriesUseCase> searchCategoriesUseCaseProvider;

  private final Provider<SearchProductsUseCase> searchProductsUseCaseProvider;

  private final Provider<ManageSearchHistoryUseCase> manageSearchHistoryUseCaseProvider;

  private final Provider<ManageServicesUseCase> manageServicesUseCaseProvider;

  public SearchScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchCategoriesUseCase> searchCategoriesUseCaseProvider,
      Provider<SearchProductsUseCase> searchProductsUseCaseProvider,
      Provider<ManageSearchHistoryUseCase> manageSearchHistoryUseCaseProvider,
      Provider<ManageServicesUseCase> manageServicesUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.searchCategoriesUseCaseProvider = searchCategoriesUseCaseProvider;
    this.searchProductsUseCaseProvider = searchProductsUseCaseProvider;
    this.manageSearchHistoryUseCaseProvider = manageSearchHistoryUseCaseProvider;
    this.manageServicesUseCaseProvider = manageServicesUseCaseProvider;
  }

  @Override
  public SearchScreenViewModel get() {
    // Every call constructs a new view model and fetches the five use cases from their providers
    // at that moment. Whether use-case instances are shared between view models therefore depends
    // on how those providers are scoped.
    return newInstance(resourcesProvider, getCategoriesUseCaseProvider.get(), searchCategoriesUseCaseProvider.get(), searchProductsUseCaseProvider.get(), manageSearchHistoryUseCaseProvider.get(), manageServicesUseCaseProvider.get());
  }

  public static SearchScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider,
      Provider<SearchCategoriesUseCase> searchCategoriesUseCaseProvider,
      Provider<SearchProductsUseCase> searchProductsUseCaseProvider,
      Provider<ManageSearchHistoryUseCase> manageSearchHistoryUseCaseProvider,
      Provider<ManageServicesUseCase> manageServicesUseCaseProvider) {
    // Only stores the providers and calls none of them, so no dependency is created until get()
    // runs.
    return new SearchScreenViewModel_Factory(resourcesProvider, getCategoriesUseCaseProvider, searchCategoriesUseCaseProvider, searchProductsUseCaseProvider, manageSearchHistoryUseCaseProvider, manageServicesUseCaseProvider);
  }

  /**
   * Takes the use cases already resolved but Resources still as a Provider, which mirrors the
   * view-model constructor's parameter list.
   */
  public static SearchScreenViewModel newInstance(Provider<Resources> resourcesProvider,
      GetCategoriesUseCase getCategoriesUseCase, SearchCategoriesUseCase searchCategoriesUseCase,
      SearchProductsUseCase searchProductsUseCase,
      ManageSearchHistoryUseCase manageSearchHistoryUseCase,
      ManageServicesUseCase manageServicesUseCase) {
    return new SearchScreenViewModel(resourcesProvider, getCategoriesUseCase, searchCategoriesUseCase, searchProductsUseCase, manageSearchHistoryUseCase, manageServicesUseCase);
  }
}
