/*
 * Gives Dagger KeyModule's boolean key-set entry. Every get() goes through provide() to
 * KeyModule.provide, and create() hands back one shared instance.
 */
package com.elriza.goyalgiftinventory.ui.returns;

import dagger.internal.Factory;

public final class CreateSalesReturnViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateSalesReturnViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateSalesReturnViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder's static field is set once, on the first create() call, by JVM class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final CreateSalesReturnViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateSalesReturnViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
