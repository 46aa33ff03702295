/*
 * Presents KeyModule.provide() as a Factory<Boolean> for the CreateSalesOrderViewModel key-set
 * entry. create() hands out one stateless instance from a lazily initialised holder class, and
 * get() always yields true.
 */
package com.elriza.goyalgiftinventory.ui.orders;

import dagger.internal.Factory;

public final class CreateSalesOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateSalesOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreateSalesOrderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CreateSalesOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateSalesOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
