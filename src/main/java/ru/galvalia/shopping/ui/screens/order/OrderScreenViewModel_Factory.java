/*
 * Supplies OrderScreenViewModel instances to Dagger by holding five providers for the factory's
 * lifetime and turning them into a view model on demand. Callers build the factory through
 * create() or the constructor, then call get() whenever they need a view model. get() resolves the
 * four use cases from their providers and hands them, with the Resources provider left unresolved,
 * to newInstance. newInstance is the only place that calls the view model constructor.
 */
package ru.galvalia.shopping.ui.screens.order;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase;
import ru.galvalia.shopping.domain.use_cases.order.CompleteOrderUseCase;
import ru.galvalia.shopping.domain.use_cases.order.GetOrderUseCase;

public final class OrderScreenViewModel_Factory implements Factory<OrderScreenViewModel> {
  /**
   * Kept as a Provider and never resolved here, so the view model decides when and how often to
   * look up Resources.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<GetOrderUseCase> getOrderUseCaseProvider;

  private final Provider<CompleteOrderUseCase> completeOrderUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  private final Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider;

  public OrderScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<GetOrderUseCase> getOrderUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.getOrderUseCaseProvider = getOrderUseCaseProvider;
    this.completeOrderUseCaseProvider = completeOrderUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
    this.managePreferencesUseCaseProvider = managePreferencesUseCaseProvider;
  }

  @Override
  public OrderScreenViewModel get() {
    // Each call builds a new view model and asks each use-case provider again, so whether use
    // cases are shared between view models depends on how those providers are bound. Argument
    // positions must follow newInstance's parameter order, because every use case has a distinct
    // type only by declaration, not by position.
    return newInstance(resourcesProvider, getOrderUseCaseProvider.get(), completeOrderUseCaseProvider.get(), manageAccountUseCaseProvider.get(), managePreferencesUseCaseProvider.get());
  }

  public static OrderScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<GetOrderUseCase> getOrderUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider,
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider) {
    return new OrderScreenViewModel_Factory(resourcesProvider, getOrderUseCaseProvider, completeOrderUseCaseProvider, manageAccountUseCaseProvider, managePreferencesUseCaseProvider);
  }

  /**
   * Takes already-resolved use cases, so it can build a view model without any providers except
   * the one for Resources.
   */
  public static OrderScreenViewModel newInstance(Provider<Resources> resourcesProvider,
      GetOrderUseCase getOrderUseCase, CompleteOrderUseCase completeOrderUseCase,
      ManageAccountUseCase manageAccountUseCase, ManagePreferencesUseCase managePreferencesUseCase) {
    return new OrderScreenViewModel(resourcesProvider, getOrderUseCase, completeOrderUseCase, manageAccountUseCase, managePreferencesUseCase);
  }
}
