/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean; create() returns one shared instance,
 * and get() boxes the true that provide() yields.
 */
package com.elriza.goyalgiftinventory.ui.purchases;

import dagger.internal.Factory;

public final class CreatePurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreatePurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatePurchaseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the shared instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final CreatePurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
