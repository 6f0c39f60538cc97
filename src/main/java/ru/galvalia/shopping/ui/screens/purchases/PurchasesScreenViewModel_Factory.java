/*
 * Supplies PurchasesScreenViewModel instances to Dagger from three stored providers. get()
 * resolves the account and order use cases and passes them, together with the unresolved Resources
 * provider, to newInstance, which calls the view model constructor.
 */
package ru.galvalia.shopping.ui.screens.purchases;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase;

public final class PurchasesScreenViewModel_Factory implements Factory<PurchasesScreenViewModel> {
  /**
   * Passed through without calling get(), so Resources is looked up only if and when the view
   * model does so.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManageOrderUseCase> manageOrderUseCaseProvider;

  public PurchasesScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.manageOrderUseCaseProvider = manageOrderUseCaseProvider;
  }

  @Override
  public PurchasesScreenViewModel get() {
    // Every call asks both use-case providers again and returns a new view model, so two calls
    // never return the same instance.
    return newInstance(resourcesProvider, manageAccountUseCaseProvider.get(), manageOrderUseCaseProvider.get());
  }

  public static PurchasesScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManageOrderUseCase> manageOrderUseCaseProvider) {
    return new PurchasesScreenViewModel_Factory(resourcesProvider, manageAccountUseCaseProvider, manageOrderUseCaseProvider);
  }

  /**
   * Usable without a factory when both use cases are already at hand.
   */
  public static PurchasesScreenViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageAccountUseCase manageAccountUseCase, ManageOrderUseCase manageOrderUseCase) {
    return new PurchasesScreenViewModel(resourcesProvider, manageAccountUseCase, manageOrderUseCase);
  }
}
