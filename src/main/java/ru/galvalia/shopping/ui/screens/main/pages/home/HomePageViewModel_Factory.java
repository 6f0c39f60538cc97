/*
 * Builds HomePageViewModel instances for Dagger's Factory interface from six stored providers:
 * Resources plus the account, services, banners, history and catalog use cases. The constructor or
 * create stores them. Each get call resolves the five use-case providers and passes the results,
 * with the unresolved Resources provider, to newInstance, which always constructs a new view
 * model.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageBannersUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageHistoryUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageServicesUseCase;

public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  /**
   * Passed through unresolved, so reading Resources is left to the view model rather than this
   * factory.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageServicesUseCase> manageServicesUseCaseProvider;

  private final Provider<ManageBannersUseCase> manageBannersUseCaseProvider;

  private final Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider;

  private final Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider;

  public HomePageViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageServicesUseCase> manageServicesUseCaseProvider,
      Provider<ManageBannersUseCase> manageBannersUseCaseProvider,
      Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageServicesUseCaseProvider = manageServicesUseCaseProvider;
    this.manageBannersUseCaseProvider = manageBannersUseCaseProvider;
    this.manageHistoryUseCaseProvider = manageHistoryUseCaseProvider;
    this.manageCatalogUseCaseProvider = manageCatalogUseCaseProvider;
  }

  /**
   * Resolves account, services, banners, history and catalog in that order on every call, so each
   * result is a fresh view model built from whatever instances the providers return at that
   * moment; an exception from any provider propagates before construction.
   */
  @Override
  public HomePageViewModel get() {
    return newInstance(resourcesProvider, manageAccountUseCaseProvider.get(), manageServicesUseCaseProvider.get(), manageBannersUseCaseProvider.get(), manageHistoryUseCaseProvider.get(), manageCatalogUseCaseProvider.get());
  }

  /**
   * Forwards to the constructor unchanged, giving callers a static entry point that mirrors
   * newInstance.
   */
  public static HomePageViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageServicesUseCase> manageServicesUseCaseProvider,
      Provider<ManageBannersUseCase> manageBannersUseCaseProvider,
      Provider<ManageHistoryUseCase> manageHistoryUseCaseProvider,
      Provider<ManageCatalogUseCase> manageCatalogUseCaseProvider) {
    return new HomePageViewModel_Factory(resourcesProvider, manageAccountUseCaseProvider, manageServicesUseCaseProvider, manageBannersUseCaseProvider, manageHistoryUseCaseProvider, manageCatalogUseCaseProvider);
  }

  /**
   * Skips the providers for the five use cases and calls the HomePageViewModel constructor with
   * arguments in that constructor's order; a change to its parameters needs the matching change
   * here, in get and in create.
   */
  public static HomePageViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageAccountUseCase manageAccountUseCase, ManageServicesUseCase manageServicesUseCase,
      ManageBannersUseCase manageBannersUseCase, ManageHistoryUseCase manageHistoryUseCase,
      ManageCatalogUseCase manageCatalogUseCase) {
    return new HomePageViewModel(resourcesProvider, manageAccountUseCase, manageServicesUseCase, manageBannersUseCase, manageHistoryUseCase, manageCatalogUseCase);
  }
}
