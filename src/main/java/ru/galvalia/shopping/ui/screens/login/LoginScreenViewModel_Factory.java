/*
 * Builds LoginScreenViewModel instances for Dagger from two stored providers. Each get() call
 * resolves the account use case right then, but hands the Resources provider through unresolved,
 * so the view model decides when Resources is looked up.
 */
package ru.galvalia.shopping.ui.screens.login;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;

public final class LoginScreenViewModel_Factory implements Factory<LoginScreenViewModel> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  public LoginScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
  }

  @Override
  public LoginScreenViewModel get() {
    // Only the use-case provider is called here. Every call returns a new view model, and this
    // factory caches nothing between calls.
    return newInstance(resourcesProvider, manageAccountUseCaseProvider.get());
  }

  public static LoginScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    return new LoginScreenViewModel_Factory(resourcesProvider, manageAccountUseCaseProvider);
  }

  public static LoginScreenViewModel newInstance(Provider<Resources> resourcesProvider,
      ManageAccountUseCase manageAccountUseCase) {
    return new LoginScreenViewModel(resourcesProvider, manageAccountUseCase);
  }
}
