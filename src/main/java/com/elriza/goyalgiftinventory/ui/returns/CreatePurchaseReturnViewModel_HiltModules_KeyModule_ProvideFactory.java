/*
 * Supplies KeyModule's boolean key-set entry as a Dagger Factory. get() and provide() both
 * delegate to KeyModule.provide, and create() always returns the same shared instance.
 */
package com.elriza.goyalgiftinventory.ui.returns;

import dagger.internal.Factory;

public final class CreatePurchaseReturnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatePurchaseReturnViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatePurchaseReturnViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, through JVM class initialisation, the first time create() touches this
   * holder.
   */
  private static final class InstanceHolder {
    private static final CreatePurchaseReturnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePurchaseReturnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
