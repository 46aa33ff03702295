/*
 * Creates LicenseGateViewModel objects for Dagger. It pulls a LicenseManager from the stored
 * provider and hands it to newInstance, the single place the view model constructor is called.
 */
package com.elriza.goyalgiftinventory.license;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseGateViewModel_Factory implements Factory<LicenseGateViewModel> {
  private final Provider<LicenseManager> licenseManagerProvider;

  public LicenseGateViewModel_Factory(Provider<LicenseManager> licenseManagerProvider) {
    this.licenseManagerProvider = licenseManagerProvider;
  }

  @Override
  public LicenseGateViewModel get() {
    // The provider is queried on every get, so each view model receives whatever LicenseManager
    // instance that provider's scope yields.
    return newInstance(licenseManagerProvider.get());
  }

  public static LicenseGateViewModel_Factory create(Provider<LicenseManager> licenseManagerProvider) {
    return new LicenseGateViewModel_Factory(licenseManagerProvider);
  }

  public static LicenseGateViewModel newInstance(LicenseManager licenseManager) {
    return new LicenseGateViewModel(licenseManager);
  }
}
