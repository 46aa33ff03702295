/*
 * Presents the add payment KeyModule.provide() as a Dagger Factory<Boolean>. Because that method
 * returns true, get() always yields Boolean.TRUE. create() returns a single shared instance,
 * created by the holder class on first access.
 */
package com.elriza.goyalgiftinventory.ui.payments;

import dagger.internal.Factory;

public final class AddPaymentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddPaymentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddPaymentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AddPaymentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPaymentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
