/*
 * Wraps KeyModule.provide() as a Factory<Boolean> for the PurchaseOrdersListViewModel key-set
 * entry. create() hands out one stateless instance from a lazily initialised holder class, and
 * get() yields true.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

public final class PurchaseOrdersListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseOrdersListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseOrdersListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseOrdersListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseOrdersListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
