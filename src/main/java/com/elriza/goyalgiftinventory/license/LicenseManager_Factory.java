/*
 * Creates LicenseManager objects for Dagger. get resolves a Context from the held provider on each
 * call and passes it to newInstance, which runs the constructor; create only wraps the provider
 * and builds nothing until get runs.
 */
package com.elriza.goyalgiftinventory.license;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseManager_Factory implements Factory<LicenseManager> {
  private final Provider<Context> contextProvider;

  public LicenseManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LicenseManager get() {
    return newInstance(contextProvider.get());
  }

  public static LicenseManager_Factory create(Provider<Context> contextProvider) {
    return new LicenseManager_Factory(contextProvider);
  }

  public static LicenseManager newInstance(Context context) {
    return new LicenseManager(context);
  }
}
