/*
 * Wraps KeyModule.provide() as a Factory of Boolean: get() and the static provide() both return
 * that method's true value, and create() returns one shared instance.
 */
package com.elriza.goyalgiftinventory.ui.suppliers;

import dagger.internal.Factory;

public final class SupplierListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SupplierListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SupplierListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created when this holder class is first initialized, on the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final SupplierListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SupplierListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
