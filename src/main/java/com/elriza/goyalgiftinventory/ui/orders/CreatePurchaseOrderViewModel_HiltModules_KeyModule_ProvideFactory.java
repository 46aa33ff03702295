/*
 * Wraps KeyModule.provide() as a Factory<Boolean>, so the graph can read the key-set entry for
 * CreatePurchaseOrderViewModel. create() returns one shared, stateless instance from a lazily
 * loaded holder class, and get() boxes the constant true.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

public final class CreatePurchaseOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatePurchaseOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatePurchaseOrderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CreatePurchaseOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePurchaseOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
