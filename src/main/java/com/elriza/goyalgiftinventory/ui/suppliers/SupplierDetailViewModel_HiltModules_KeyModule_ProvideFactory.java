/*
 * Wraps KeyModule.provide() as a Factory of Boolean: get() and the static provide() both return
 * that method's true value, and create() returns one shared instance.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import dagger.internal.Factory;

public final class SupplierDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupplierDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupplierDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when this holder class is first initialized, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SupplierDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupplierDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
