/*
 * Builds SettingsScreenViewModel instances for dependency injection. On each call, get() resolves
 * the preferences use case from its provider and passes it to newInstance, together with the
 * unresolved Resources provider. newInstance then invokes the constructor, and create wraps the
 * constructor.
 */
package ru.galvalia.shopping.ui.screens.settings;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase;

public final class SettingsScreenViewModel_Factory implements Factory<SettingsScreenViewModel> {
  private final Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider;

  private final Provider<Resources> resourcesProvider;

  public SettingsScreenViewModel_Factory(
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    this.managePreferencesUseCaseProvider = managePreferencesUseCaseProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SettingsScreenViewModel get() {
    // Each call yields a new view model; only the use case is fetched now, while the Resources
    // provider is handed on unchanged.
    return newInstance(managePreferencesUseCaseProvider.get(), resourcesProvider);
  }

  public static SettingsScreenViewModel_Factory create(
      Provider<ManagePreferencesUseCase> managePreferencesUseCaseProvider,
      Provider<Resources> resourcesProvider) {
    return new SettingsScreenViewModel_Factory(managePreferencesUseCaseProvider, resourcesProvider);
  }

  /**
   * Here the use case comes before the Resources provider, the reverse of the search factory, and
   * this order must match the view-model constructor.
   */
  public static SettingsScreenViewModel newInstance(
      ManagePreferencesUseCase managePreferencesUseCase, Provider<Resources> resourcesProvider) {
    return new SettingsScreenViewModel(managePreferencesUseCase, resourcesProvider);
  }
}
