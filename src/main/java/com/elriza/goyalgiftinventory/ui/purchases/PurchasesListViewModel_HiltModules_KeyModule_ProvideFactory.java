/*
 * Presents KeyModule.provide() as a Dagger Factory of Boolean; create() always returns the same
 * instance, and get() boxes provide()'s true.
 */
package com.elriza.goyalgiftinventory.ui.purchases;

import dagger.internal.Factory;

public final class PurchasesListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchasesListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchasesListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder delays building that instance until create() is first called.
   */
  private static final class InstanceHolder {
    private static final PurchasesListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchasesListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
