/*
 * Supplies the constant true from KeyModule.provide as a Dagger factory. The factory keeps no
 * state, so create returns one shared instance held in a nested class that is loaded lazily.
 */
package com.elriza.goyalgiftinventory.license;

import dagger.internal.Factory;

public final class LicenseGateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LicenseGateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LicenseGateViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LicenseGateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LicenseGateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
