/*
 * Wraps KeyModule.provide() as a Factory of Boolean: get() and the static provide() both return
 * that method's true value, and create() returns one shared instance.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import dagger.internal.Factory;

public final class SupplierEditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupplierEditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupplierEditViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is created when the holder is first initialized, which happens on the
   * first create() call.
   */
  private static final class InstanceHolder {
    private static final SupplierEditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupplierEditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
