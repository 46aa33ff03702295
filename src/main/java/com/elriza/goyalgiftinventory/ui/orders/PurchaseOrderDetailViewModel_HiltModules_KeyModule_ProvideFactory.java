/*
 * Presents KeyModule.provide() as a Factory<Boolean> for the PurchaseOrderDetailViewModel key-set
 * entry. create() returns one shared, stateless instance held in a lazily loaded holder class, and
 * get() boxes the constant true.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

public final class PurchaseOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PurchaseOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PurchaseOrderDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PurchaseOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PurchaseOrderDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
