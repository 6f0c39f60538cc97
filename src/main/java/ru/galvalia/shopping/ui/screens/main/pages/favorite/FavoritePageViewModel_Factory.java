/*
 * Builds FavoritePageViewModel instances for Dagger's Factory interface from five stored
 * providers: Resources plus the order, favorite, account and catalog use cases. Each get call
 * resolves the four use-case providers and passes them, with the unresolved Resources provider, to
 * newInstance, so every call constructs a new view model.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;

public final class FavoritePageViewModel_Factory implements Factory<FavoritePageViewModel> {
  /**
   * Handed to the view model still wrapped, so get does not resolve Resources itself.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  private final Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  public FavoritePageViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
    this.manageFavoriteUseCaseProvider = manageFavoriteUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
  }

  /**
   * Provider calls run left to right, order first and catalog last, each time get is invoked;
   * nothing here caches the resulting view model.
   */
  @Override
  public FavoritePageViewModel get() {
    return newInstance(resourcesProvider, manageOrderUseCaseProvider.get(), manageFavoriteUseCaseProvider.get(), manageAccountUseCaseProvider.get(), manageCatalogUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same five providers in the same order.
   */
  public static FavoritePageViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider) {
    return new FavoritePageViewModel_Factory(resourcesProvider, manageOrderUseCaseProvider, manageFavoriteUseCaseProvider, manageAccountUseCaseProvider, manageCatalogUseCaseProvider);
  }

  /**
   * Direct construction path from already resolved use cases; the parameter order follows the
   * FavoritePageViewModel constructor, differs from the catalog factory's, and must stay in step
   * with that constructor when it changes.
   */
  public static FavoritePageViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageOrderUseCase manageOrderUseCase, ManageFavoriteUseCase manageFavoriteUseCase,
      ManageAccountUseCase manageAccountUseCase, ManageCatalogUseCase manageCatalogUseCase) {
    return new FavoritePageViewModel(resourcesProvider, manageOrderUseCase, manageFavoriteUseCase, manageAccountUseCase, manageCatalogUseCase);
  }
}
