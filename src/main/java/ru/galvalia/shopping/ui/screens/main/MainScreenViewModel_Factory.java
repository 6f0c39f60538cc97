/*
 * Supplies MainScreenViewModel instances to Dagger from eight providers kept in fields. The
 * constructor or create() only stores them. get() resolves seven use cases and passes the
 * Resources provider itself, and newInstance() builds the view model from values that are already
 * resolved. Arguments are positional across the constructor, create(), newInstance() and the view
 * model constructor, so a change to one signature must be made to all of them. Every parameter
 * type differs, so a swapped argument fails to compile rather than silently mixing up
 * dependencies.
 */
package ru.galvalia.shopping.ui.screens.main;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageBannersUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageServicesUseCase;

public final class MainScreenViewModel_Factory implements Factory<MainScreenViewModel> {
  /**
   * Kept as a Provider and never resolved in this class; the view model receives it unchanged.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageBannersUseCase> manageBannersUseCaseProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  private final Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider;

  private final Provider<ManageServicesUseCase> manageServicesUseCaseProvider;

  private final Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves nothing.
   * Dependencies are looked up only when get() runs.
   */
  public MainScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageBannersUseCase> manageBannersUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageServicesUseCase> manageServicesUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageBannersUseCaseProvider = manageBannersUseCaseProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
    this.manageFavoriteUseCaseProvider = manageFavoriteUseCaseProvider;
    this.manageServicesUseCaseProvider = manageServicesUseCaseProvider;
    this.managePreferencesUseCaseProvider = managePreferencesUseCaseProvider;
  }

  @Override
  public MainScreenViewModel get() {
    // Each call makes seven get() calls, left to right: account, banners, catalog, order,
    // favorite, services and preferences. It then returns a fresh view model. Whether two view
    // models share a use case depends on how each provider is scoped, not on this factory.
    return newInstance(resourcesProvider, manageAccountUseCaseProvider.get(), manageBannersUseCaseProvider.get(), manageCatalogUseCaseProvider.get(), manageOrderUseCaseProvider.get(), manageFavoriteUseCaseProvider.get(), manageServicesUseCaseProvider.get(), managePreferencesUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same eight providers in the same order.
   */
  public static MainScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageBannersUseCase> manageBannersUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider,
      Provider<ManageFavoriteUseCase> manageFavoriteUseCaseProvider,
      Provider<ManageServicesUseCase> manageServicesUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider) {
    return new MainScreenViewModel_Factory(resourcesProvider, manageAccountUseCaseProvider, manageBannersUseCaseProvider, manageCatalogUseCaseProvider, manageOrderUseCaseProvider, manageFavoriteUseCaseProvider, manageServicesUseCaseProvider, managePreferencesUseCaseProvider);
  }

  /**
   * Takes resolved use cases but still the Resources provider, matching the type of the view model
   * constructor's first parameter.
   */
  public static MainScreenViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageAccountUseCase manageAccountUseCase, ManageBannersUseCase manageBannersUseCase,
      ManageCatalogUseCase manageCatalogUseCase, ManageOrderUseCase manageOrderUseCase,
      ManageFavoriteUseCase manageFavoriteUseCase, ManageServicesUseCase manageServicesUseCase,
      ManagePreferencesUseCase managePreferencesUseCase) {
    return new MainScreenViewModel(resourcesProvider, manageAccountUseCase, manageBannersUseCase, manageCatalogUseCase, manageOrderUseCase, manageFavoriteUseCase, manageServicesUseCase, managePreferencesUseCase);
  }
}
