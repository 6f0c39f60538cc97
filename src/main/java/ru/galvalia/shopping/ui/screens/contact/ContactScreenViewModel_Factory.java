/*
 * Creates ContactScreenViewModel objects for Dagger. It holds a Resources provider, an
 * UpdateContactsUseCase provider and a ManageAccountUseCase provider. On each get() it resolves
 * the two use cases and forwards them to the constructor through newInstance. The Resources
 * provider is forwarded as it is, without being resolved.
 */
package ru.galvalia.shopping.ui.screens.contact;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase;
import ru.galvalia.shopping.domain.use_cases.info.UpdateContactsUseCase;

public final class ContactScreenViewModel_Factory implements Factory<ContactScreenViewModel> {
  /**
   * The factory only stores and forwards this provider and never resolves it, so any Resources
   * lookup happens inside the view model, whenever that code calls get().
   */
  private final Provider<Resources> resourcesProvider;

  private final Provider<UpdateContactsUseCase> updateContactsUseCaseProvider;

  private final Provider<ManageAccountUseCase> manageAccountUseCaseProvider;

  public ContactScreenViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<UpdateContactsUseCase> updateContactsUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    this.resourcesProvider = resourcesProvider;
    this.updateContactsUseCaseProvider = updateContactsUseCaseProvider;
    this.manageAccountUseCaseProvider = manageAccountUseCaseProvider;
  }

  @Override
  public ContactScreenViewModel get() {
    // Calls get() on the use-case providers anew for each view model. A new ContactScreenViewModel
    // is returned every time, and the use cases may or may not be shared, depending on provider
    // scope.
    return newInstance(resourcesProvider, updateContactsUseCaseProvider.get(), manageAccountUseCaseProvider.get());
  }

  /**
   * This is a static entry point that just wraps the constructor, so callers can obtain a factory
   * from the three providers.
   */
  public static ContactScreenViewModel_Factory create(Provider<Resources> resourcesProvider,
      Provider<UpdateContactsUseCase> updateContactsUseCaseProvider,
      Provider<ManageAccountUseCase> manageAccountUseCaseProvider) {
    return new ContactScreenViewModel_Factory(resourcesProvider, updateContactsUseCaseProvider, manageAccountUseCaseProvider);
  }

  public static ContactScreenViewModel newInstance(Provider<Resources> resources,
      UpdateContactsUseCase updateContactsUseCase, ManageAccountUseCase manageAccountUseCase) {
    return new ContactScreenViewModel(resources, updateContactsUseCase, manageAccountUseCase);
  }
}
