/*
 * Builds AboutScreenViewModel objects for Dagger. The factory keeps three providers. Each get()
 * call resolves the two use-case providers and passes their instances, together with the
 * still-unresolved Resources provider, to the view model constructor through newInstance.
 */
package ru.galvalia.shopping.ui.screens.about;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.info.UpdateContactsUseCase;

public final class AboutScreenViewModel_Factory implements Factory<AboutScreenViewModel> {
  /**
   * The Resources provider is passed on as a Provider rather than a Resources value, so the view
   * model decides when to call get() on it and the factory never does.
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<UpdateContactsUseCase> updateContactsUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  public AboutScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<UpdateContactsUseCase> updateContactsUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.updateContactsUseCaseProvider = updateContactsUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
  }

  @Override
  public AboutScreenViewModel get() {
    // Every call creates a new view model. The two use cases are fetched at this moment, so
    // whether separate view models share a use case depends on how those providers are scoped.
    return newInstance(resourcesProvider, updateContactsUseCaseProvider.get(), manageAccountUseCaseProvider.get());
  }

  public static AboutScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<UpdateContactsUseCase> updateContactsUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    return new AboutScreenViewModel_Factory(resourcesProvider, updateContactsUseCaseProvider, manageAccountUseCaseProvider);
  }

  /**
   * This builds the view model directly from ready instances, without keeping a factory. The
   * arguments map one-to-one and in order onto the view model constructor.
   */
  public static AboutScreenViewModel newInstance(Provider<Resources> resources,
      UpdateContactsUseCase updateContactsUseCase, ManageAccountUseCase manageAccountUseCase) {
    return new AboutScreenViewModel(resources, updateContactsUseCase, manageAccountUseCase);
  }
}
